package unnamed;

import ai.onnxruntime.OrtSession;

/** The ONNX Runtime session options the corner models are opened with (the runtime's defaults). */
public final class SessionOptionsProvider {
    private SessionOptionsProvider() {}

    public static OrtSession.SessionOptions create() {
        return new OrtSession.SessionOptions();
    }
}
