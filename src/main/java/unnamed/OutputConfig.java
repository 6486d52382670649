/*
 * Holds the fields each output config shares: the preview size, image format and preview surface
 * id, set once by the subclass constructor.
 */
package unnamed;

/** The CameraX output config ImageSupport.createProcessor makes (plain or extended). */
public abstract class OutputConfig {
    public final android.util.Size previewSize;
    public final int imageFormat;
    public final String previewSurfaceId;

    protected OutputConfig(android.util.Size previewSize, int imageFormat, String previewSurfaceId) {
        this.previewSize = previewSize;
        this.imageFormat = imageFormat;
        this.previewSurfaceId = previewSurfaceId;
    }
}
