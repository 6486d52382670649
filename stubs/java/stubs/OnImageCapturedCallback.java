package stubs;

/** Stand-in for CameraX's ImageCapture.OnImageCapturedCallback: the still, or why there is none. */
public abstract class OnImageCapturedCallback {
    /** The still (its JPEG in {@link ImageFrame#jpeg()}); the receiver closes it. */
    public void onCaptureSuccess(ImageFrame image) {
        image.close();
    }

    public void onError(Exception error) {}
}
