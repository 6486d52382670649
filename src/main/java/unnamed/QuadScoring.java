package unnamed;

import java.util.List;

/**
 * How well a quad's edges sit on real edges of the image: along each edge the brightness just
 * inside the quad is compared with the brightness just outside. A score is the mean absolute
 * difference in 0..1 (0 = no edge at all, 1 = black against white). The vote between the corner
 * finders (ComposeUtils.selectBestQuad) rests on these scores.
 */
public final class QuadScoring {
    private QuadScoring() {}

    /** Samples taken along one edge. */
    private static final int SAMPLES = 32;

    /** Luminance 0..255 of the pixel nearest (x, y), clamped into the image. */
    static int luminanceAt(IntImage img, double x, double y) {
        int ix = ContinuationUtils.clamp((int) Math.round(x), 0, img.width - 1);
        int iy = ContinuationUtils.clamp((int) Math.round(y), 0, img.height - 1);
        int px = img.pixels[iy * img.width + ix];
        return (77 * ((px >>> 16) & 0xFF) + 150 * ((px >>> 8) & 0xFF) + 29 * (px & 0xFF)) >> 8;
    }

    /** Contrast across the edge from corner i to corner i + 1 (mod 4). */
    static double sideScore(IntImage img, Quad quad, int i) {
        List<Point> p = quad.corners();
        Point a = p.get(i & 3);
        Point b = p.get((i + 1) & 3);
        double cx = 0.0, cy = 0.0;
        for (Point q : p) {
            cx += q.x / 4.0;
            cy += q.y / 4.0;
        }
        double dx = b.x - a.x, dy = b.y - a.y;
        double len = Math.hypot(dx, dy);
        if (!(len > 0.0)) {
            return 0.0;
        }
        // The unit normal, turned to point away from the quad's centre.
        double nx = -dy / len, ny = dx / len;
        double mx = (a.x + b.x) / 2.0 - cx, my = (a.y + b.y) / 2.0 - cy;
        if (nx * mx + ny * my < 0.0) {
            nx = -nx;
            ny = -ny;
        }
        double offset = Math.max(2.0, Math.hypot(img.width, img.height) * 0.01);
        double sum = 0.0;
        for (int s = 0; s < SAMPLES; s++) {
            // The ends are skipped: near a corner the two sides of an edge mix.
            double t = 0.1 + 0.8 * (s + 0.5) / SAMPLES;
            double x = a.x + dx * t, y = a.y + dy * t;
            int inside = luminanceAt(img, x - nx * offset, y - ny * offset);
            int outside = luminanceAt(img, x + nx * offset, y + ny * offset);
            sum += Math.abs(inside - outside);
        }
        return sum / SAMPLES / 255.0;
    }

    /** The score of corner i: the mean of the two edges that meet there. */
    public static double edgeScore(IntImage img, Quad quad, int i) {
        return (sideScore(img, quad, i - 1) + sideScore(img, quad, i)) / 2.0;
    }

    /** The score of the whole quad: the mean of its four edges. */
    public static double quadScore(Quad quad, IntImage img) {
        double sum = 0.0;
        for (int i = 0; i < 4; i++) {
            sum += sideScore(img, quad, i);
        }
        return sum / 4.0;
    }
}
