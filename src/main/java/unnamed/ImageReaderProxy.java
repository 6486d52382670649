package unnamed;

/** CameraX's ImageReaderProxy, as the image listeners read it. */
public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();
}
