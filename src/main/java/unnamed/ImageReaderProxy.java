package unnamed;

/** CameraX's ImageReaderProxy, as the image listeners read it (the smallest join). */
public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();
}
