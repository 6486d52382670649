package unnamed;

/**
 * How an image of width x height is letterboxed into the 256x256 model input: scaled by
 * 256 / max(width, height) and centred, so model pixel (mx, my) is image pixel
 * ((mx - offsetX) / scale, (my - offsetY) / scale).
 */
public final class ImageMapping {
    public final double scale;
    public final double offsetX;
    public final double offsetY;

    public ImageMapping(int width, int height) {
        this.scale = 256.0 / Math.max(width, height);
        this.offsetX = (256.0 - width * scale) / 2.0;
        this.offsetY = (256.0 - height * scale) / 2.0;
    }
}
