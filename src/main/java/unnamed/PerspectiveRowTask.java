package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Fills rows [startRow, endRow) of the warped page: each output pixel is mapped through the
 * homography to a point of the source and read there by bilinear interpolation
 * ({@link UseCaseUtils#blendColor}); points are clamped to the source's edges.
 */
public final class PerspectiveRowTask implements Function2<Object, Object, Object> {
    public final Homography homography;
    public final int width;
    public final IntImage target;
    public final IntImage source;

    public PerspectiveRowTask(Homography homography, int width, IntImage target, IntImage source) {
        this.homography = homography;
        this.width = width;
        this.target = target;
        this.source = source;
    }

    @Override
    public Object invoke(Object startRow, Object endRow) {
        int start = (Integer) startRow;
        int end = (Integer) endRow;
        int sw = source.width, sh = source.height;
        int[] src = source.pixels;
        int[] out = target.pixels;
        for (int y = start; y < end; y++) {
            for (int x = 0; x < width; x++) {
                double sx = Math.max(0.0, Math.min(sw - 1.0, homography.mapX(x, y)));
                double sy = Math.max(0.0, Math.min(sh - 1.0, homography.mapY(x, y)));
                int x0 = (int) sx, y0 = (int) sy;
                int x1 = Math.min(sw - 1, x0 + 1), y1 = Math.min(sh - 1, y0 + 1);
                // Fractions in 1/256 steps, as blendColor takes them.
                int fx = (int) ((sx - x0) * 256.0), fy = (int) ((sy - y0) * 256.0);
                int p00 = src[y0 * sw + x0], p10 = src[y0 * sw + x1];
                int p01 = src[y1 * sw + x0], p11 = src[y1 * sw + x1];
                int r = UseCaseUtils.blendColor(p00, p10, p01, p11, fx, fy, 16);
                int gr = UseCaseUtils.blendColor(p00, p10, p01, p11, fx, fy, 8);
                int b = UseCaseUtils.blendColor(p00, p10, p01, p11, fx, fy, 0);
                out[y * width + x] = 0xFF000000 | r << 16 | gr << 8 | b;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
