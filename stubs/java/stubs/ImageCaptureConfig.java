package stubs;

/** Stand-in for ImageCaptureConfig's option keys: V = capture mode (2 = zero shutter lag wish). */
public final class ImageCaptureConfig {
    public static final CameraX.Option V = new CameraX.Option("camerax.core.imageCapture.captureMode");
}
