package unnamed;

/**
 * Keeps the request values across a suspension of uploadTrainingSample. label records where
 * execution resumes.
 */
public final class RequestContinuation
extends Continuation2 {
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
    public RequestOptions options;
    public long timeoutMillis;
    public Object result;
    public int label;

    public RequestContinuation(ContinuationBase continuation) {
        super(continuation);
    }

    @Override
    public final Object resumeWithResult(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Only placeholder arguments are passed here. With the sign bit of label set, the call
        // works from this object's stored fields.
        return ScanUtils2.uploadTrainingSample(null, null, null, null, null, null, false, null, null, 0, null, null, 0L, this);
    }
}
