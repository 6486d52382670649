package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * Corner helpers of the scanner (the plausibility test of a quad and the detector's decoder) and a
 * few library helpers under the names the code calls them by.
 */
public final class ScanUtils {
    private ScanUtils() {}

    /** A corner peak below this means the model saw no page corner there. */
    static final double MIN_PEAK = 0.25;

    /**
     * True when the quad can be a page in a width x height image: corners in order top-left,
     * top-right, bottom-right, bottom-left (turning clockwise on screen), convex, every corner
     * within 2% of the image, every angle between 30 and 150 degrees, no side shorter than 3% of
     * the diagonal, and at least 2% of the image area.
     */
    public static boolean isPlausibleQuad(Quad quad, int width, int height) {
        if (quad == null || width <= 0 || height <= 0) {
            return false;
        }
        List<Point> p = quad.corners();
        double diag = Math.hypot(width, height);
        double marginX = width * 0.02, marginY = height * 0.02;
        for (Point q : p) {
            if (!(q.x >= -marginX && q.x <= width + marginX && q.y >= -marginY && q.y <= height + marginY)) {
                return false;
            }
        }
        for (int i = 0; i < 4; i++) {
            Point prev = p.get((i + 3) & 3), cur = p.get(i), next = p.get((i + 1) & 3);
            double ax = prev.x - cur.x, ay = prev.y - cur.y;
            double bx = next.x - cur.x, by = next.y - cur.y;
            double la = Math.hypot(ax, ay), lb = Math.hypot(bx, by);
            if (!(lb >= diag * 0.03)) {
                return false;
            }
            // With y pointing down, a clockwise turn gives a positive cross product of the
            // incoming and outgoing sides.
            double cross = (cur.x - prev.x) * (next.y - cur.y) - (cur.y - prev.y) * (next.x - cur.x);
            if (!(cross > 0.0)) {
                return false;
            }
            double cos = (ax * bx + ay * by) / (la * lb);
            double angle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cos))));
            if (angle < 30.0 || angle > 150.0) {
                return false;
            }
        }
        return quad.area() >= 0.02 * width * height;
    }

    /**
     * Reads the detector's corner heatmaps: four square channels (top-left, top-right,
     * bottom-right, bottom-left) over the letterboxed 256x256 input. Each corner is the peak of
     * its channel, refined by the weighted centre of the 3x3 cells around it, and mapped back to
     * the image's pixels. The confidence is the mean peak; it is 0, with no corners, when any
     * peak is under {@link #MIN_PEAK} or the corners are not page-shaped.
     */
    public static Score detectCornersFromHeatmap(float[] heatmap, float[] mask, PixelSize size) {
        int cells = heatmap.length / 4;
        int side = (int) Math.round(Math.sqrt(cells));
        if (cells == 0 || side * side != cells) {
            return new Score(null, 0.0, "no-page", "heatmap of " + heatmap.length + " values is not 4 square channels");
        }
        ImageMapping mapping = new ImageMapping(size.width, size.height);
        double cell = 256.0 / side;
        Point[] corners = new Point[4];
        double[] peaks = new double[4];
        StringBuilder diag = new StringBuilder("side=").append(side);
        for (int c = 0; c < 4; c++) {
            int base = c * cells;
            int best = 0;
            for (int i = 1; i < cells; i++) {
                if (heatmap[base + i] > heatmap[base + best]) {
                    best = i;
                }
            }
            int bx = best % side, by = best / side;
            double wx = 0.0, wy = 0.0, wsum = 0.0;
            for (int y = Math.max(0, by - 1); y <= Math.min(side - 1, by + 1); y++) {
                for (int x = Math.max(0, bx - 1); x <= Math.min(side - 1, bx + 1); x++) {
                    double v = Math.max(0.0, heatmap[base + y * side + x]);
                    wx += v * x;
                    wy += v * y;
                    wsum += v;
                }
            }
            double hx = wsum > 0.0 ? wx / wsum : bx, hy = wsum > 0.0 ? wy / wsum : by;
            double mx = (hx + 0.5) * cell, my = (hy + 0.5) * cell;
            double ix = (mx - mapping.offsetX) / mapping.scale, iy = (my - mapping.offsetY) / mapping.scale;
            corners[c] = new Point(Math.max(0.0, Math.min(size.width - 1.0, ix)), Math.max(0.0, Math.min(size.height - 1.0, iy)));
            peaks[c] = heatmap[base + best];
            diag.append(String.format(Locale.ROOT, " c%d=(%d,%d)@%.2f", c, bx, by, peaks[c]));
        }
        double minPeak = Math.min(Math.min(peaks[0], peaks[1]), Math.min(peaks[2], peaks[3]));
        double mean = (peaks[0] + peaks[1] + peaks[2] + peaks[3]) / 4.0;
        if (!(minPeak >= MIN_PEAK)) {
            return new Score(null, 0.0, "no-page", diag.toString());
        }
        Quad quad = new Quad(corners[0], corners[1], corners[2], corners[3]);
        if (!isPlausibleQuad(quad, size.width, size.height)) {
            return new Score(null, 0.0, "bad-shape", diag.toString());
        }
        return new Score(quad, Math.min(1.0, mean), minPeak >= 0.5 ? "ok" : "weak", diag.toString());
    }

    /** Kotlin's AbstractList.checkRangeIndexes: 0 <= start <= end <= size. */
    public static void checkRangeIndexes(int startIndex, int endIndex, int size) {
        if (startIndex < 0 || endIndex > size) {
            throw new IndexOutOfBoundsException("startIndex: " + startIndex + ", endIndex: " + endIndex + ", size: " + size);
        }
        if (startIndex > endIndex) {
            throw new IllegalArgumentException("startIndex: " + startIndex + " > endIndex: " + endIndex);
        }
    }

    /** Compose's Modifier.clip(shape). */
    public static androidx.compose.ui.Modifier clip(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    /** Compose's LaunchedEffect(key, block). */
    public static void rememberLaunchedEffect(kotlin.jvm.functions.Function2 block, androidx.compose.runtime.Composer composer, Object key) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
