package unnamed;

/**
 * The latest live detection for the overlay and the shutter: the page quad in frame pixels, the
 * frame's size and rotation, and how far the hold has progressed (0..1).
 */
public final class ResultSnapshot {
    public final Quad quad;
    public final int width;
    public final int height;
    public final int rotation;
    public final float progress;

    public ResultSnapshot(Quad quad, int width, int height, int rotation, float progress) {
        this.quad = quad;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.progress = progress;
    }
}
