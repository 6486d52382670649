package unnamed;

/**
 * CameraX's ImageProxy as the library pieces here use it (size, capture result, close); the app's
 * own frames are the camera stand-in's stubs.ImageFrame.
 */
public interface ImageProxy {
    int getWidth();

    int getHeight();

    /** CameraX's CameraCaptureResult of the frame (a Camera2CaptureResult from Camera2). */
    Object getCaptureResult();

    void close();
}
