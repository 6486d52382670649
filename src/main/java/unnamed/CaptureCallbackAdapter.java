package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** CameraX's capture-callback wrapper: the callback its runnables forward to. */
public final class CaptureCallbackAdapter {
    public final CameraCaptureSession.CaptureCallback delegate;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback delegate) {
        this.delegate = delegate;
    }
}
