package stubs;

/** Stand-in for Camera2Interop's option keys: the session capture callback of a use case. */
public final class Camera2ImplConfig {
    public static final CameraX.Option SESSION_CAPTURE_CALLBACK_OPTION = new CameraX.Option("camera2.cameraCaptureSession.captureCallback");
}
