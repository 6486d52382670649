package unnamed;

/** camera-pipe's Request.Listener (onComplete): a finished frame's metadata. */
public interface CaptureResultListener {
    void onCaptureCompleted(CaptureSession captureSession, long frameNumber, CaptureData captureData);
}
