package unnamed;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the request values across a suspension of uploadTrainingSample. label records where
 * execution resumes.
 */
public final class RequestContinuation
extends ContinuationImpl {
    public String credentials;
    public String url;
    public String token;
    public boolean secure;
    public String host;
    public String method;
    public int port;
    public byte[] contentType;
    public String path;
    public byte[] body;
    public ClientConfig store;
    public HttpRequestBuilder options;
    public long timeoutMillis;
    public Object result;
    public int label;

    public RequestContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Only placeholder arguments are passed here. The compiled uploadTrainingSample keeps its
        // state in its own continuation class and takes this one only as the caller to resume.
        return UploadNotifier.uploadTrainingSample(null, null, null, null, null, null, false, null, null, 0, null, null, 0L, this);
    }
}
