package unnamed;

/**
 * CameraX's Packet: an image (an ImageProxy or JPEG bytes) with its exif, format, size, crop rect,
 * rotation, sensor-to-buffer transform and capture result. Written from both callers (ImageSupport
 * reads image, format and rotationDegrees; TaggedValueHolder makes it).
 */
public final class ProcessedImage {
    public final Object image;
    public final Object exif;
    public final int format;
    public final Object size;
    public final Object cropRect;
    public final int rotationDegrees;
    public final Object transform;
    public final Object metadata;

    public ProcessedImage(Object image, Object exif, int format, Object size, Object cropRect, int rotationDegrees, Object transform, Object metadata) {
        this.image = image;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.metadata = metadata;
    }
}
