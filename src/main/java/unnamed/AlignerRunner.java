package unnamed;

import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

import android.util.Log;

/**
 * Holds the DocAligner model (docaligner_lcnet100.onnx): opens its session once the model's bytes
 * are there. BackgroundJob case 14 runs it on a frame and decodes its corner heatmaps with
 * {@link Heatmaps#decode}.
 */
public final class AlignerRunner {
    public final ModelSource modelSource;
    public final OrtEnvironment environment;
    private final Object lock = new Object();
    private volatile OrtSession session;

    public AlignerRunner(ModelSource modelSource) {
        this.modelSource = modelSource;
        this.environment = OrtEnvironment.getEnvironment();
    }

    /** The session, or null while the model is not downloaded or cannot be opened (tried again next call). */
    public OrtSession loadSession() {
        OrtSession cached = session;
        if (cached != null) {
            return cached;
        }
        synchronized (lock) {
            if (session == null) {
                session = open(environment, modelSource, "DocAligner");
            }
            return session;
        }
    }

    /** Opens a session on the model's bytes; null (logged) when there are none or they don't open. */
    static OrtSession open(OrtEnvironment environment, ModelSource source, String tag) {
        byte[] bytes = (byte[]) source.load();
        if (bytes == null) {
            return null;
        }
        try {
            return environment.createSession(bytes, new OrtSession.SessionOptions());
        } catch (Throwable e) {
            Log.w(tag, "could not open the model", e);
            return null;
        }
    }
}
