package stubs;

/** Stand-in for ImageCaptureConfig's option keys: the capture mode (2 = zero shutter lag wish). */
public final class ImageCaptureConfig {
    public static final CameraX.Option OPTION_IMAGE_CAPTURE_MODE = new CameraX.Option("camerax.core.imageCapture.captureMode");
}
