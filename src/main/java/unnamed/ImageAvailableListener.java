/*
 * Callback that receives the reader itself when an image is available.
 */
package unnamed;

/** CameraX's ImageReaderProxy.OnImageAvailableListener. */
public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderProxy reader);
}
