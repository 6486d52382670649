package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Decodes the DocAligner's corner heatmaps. */
public final class Heatmaps {
    private Heatmaps() {}

    /** A corner peak below this is no corner. */
    static final double MIN_PEAK = 0.25;
    /** A second peak at least this share of the first is a rival reading. */
    static final double RIVAL_SHARE = 0.8;

    /**
     * output holds channels of outHeight x outWidth cells; the first four are the top-left,
     * top-right, bottom-right and bottom-left corner heatmaps over the (stretched) image of
     * width x height. Each corner is its channel's peak, refined by the weighted centre of the
     * 3x3 cells around it. When a channel also has a rival peak (at least 80% of the first, more
     * than 3 cells away), the reading that gives a page-shaped quad wins.
     */
    public static AlignOutcome decode(float[] output, int outHeight, int outWidth, int width, int height) {
        int cells = outHeight * outWidth;
        if (output.length < 4 * cells) {
            return new AlignNoCorner(output.length / Math.max(1, cells), 0.0);
        }
        Point[] best = new Point[4];
        double[] peaks = new double[4];
        Point rival = null;
        double rivalPeak = 0.0;
        int rivalChannel = -1;
        for (int c = 0; c < 4; c++) {
            int base = c * cells;
            int top = base;
            for (int i = base + 1; i < base + cells; i++) {
                if (output[i] > output[top]) {
                    top = i;
                }
            }
            peaks[c] = output[top];
            if (!(peaks[c] >= MIN_PEAK)) {
                return new AlignNoCorner(c, peaks[c]);
            }
            int tx = (top - base) % outWidth, ty = (top - base) / outWidth;
            best[c] = centre(output, base, outWidth, outHeight, tx, ty);
            if (rival == null) {
                int second = -1;
                for (int i = 0; i < cells; i++) {
                    int x = i % outWidth, y = i / outWidth;
                    if (Math.max(Math.abs(x - tx), Math.abs(y - ty)) > 3 && isLocalMax(output, base, outWidth, outHeight, x, y)
                            && (second < 0 || output[base + i] > output[base + second])) {
                        second = i;
                    }
                }
                if (second >= 0 && output[base + second] >= RIVAL_SHARE * peaks[c]) {
                    rival = centre(output, base, outWidth, outHeight, second % outWidth, second / outWidth);
                    rivalPeak = output[base + second];
                    rivalChannel = c;
                }
            }
        }
        double score = (peaks[0] + peaks[1] + peaks[2] + peaks[3]) / 4.0;
        double shape = shapeScore(best, width, height);
        if (isPage(best, width, height)) {
            return new AlignFound(toList(best), score, false);
        }
        if (rival != null) {
            Point[] other = best.clone();
            other[rivalChannel] = rival;
            if (isPage(other, width, height)) {
                return new AlignFound(toList(other), score, true);
            }
            return new AlignAmbiguous(rivalChannel, peaks[rivalChannel], rivalPeak, rival,
                    Math.max(shape, shapeScore(other, width, height)));
        }
        return new AlignNotPage(shape);
    }

    /** How square the corners are: the smallest sine of the four angles (0 when not convex). */
    public static double shapeScore(Point[] fractions, int width, int height) {
        double worst = 1.0;
        for (int i = 0; i < 4; i++) {
            Point prev = fractions[(i + 3) & 3], cur = fractions[i], next = fractions[(i + 1) & 3];
            double ax = (cur.x - prev.x) * width, ay = (cur.y - prev.y) * height;
            double bx = (next.x - cur.x) * width, by = (next.y - cur.y) * height;
            double la = Math.hypot(ax, ay), lb = Math.hypot(bx, by);
            double sin = la > 0 && lb > 0 ? (ax * by - ay * bx) / (la * lb) : 0.0;
            worst = Math.min(worst, sin);
        }
        return Math.max(0.0, worst);
    }

    static boolean isPage(Point[] fractions, int width, int height) {
        Point[] px = new Point[4];
        for (int i = 0; i < 4; i++) {
            px[i] = new Point(fractions[i].x * width, fractions[i].y * height);
        }
        return ScanUtils.isPlausibleQuad(new Quad(px[0], px[1], px[2], px[3]), width, height);
    }

    private static boolean isLocalMax(float[] out, int base, int w, int h, int x, int y) {
        float v = out[base + y * w + x];
        for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
            for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                if (out[base + yy * w + xx] > v) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The weighted centre of the 3x3 cells around (x, y), as a fraction of the map. */
    private static Point centre(float[] out, int base, int w, int h, int x, int y) {
        double sx = 0, sy = 0, sum = 0;
        for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
            for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                double v = Math.max(0.0, out[base + yy * w + xx]);
                sx += v * xx;
                sy += v * yy;
                sum += v;
            }
        }
        double cx = sum > 0 ? sx / sum : x, cy = sum > 0 ? sy / sum : y;
        return new Point((cx + 0.5) / w, (cy + 0.5) / h);
    }

    private static ArrayList<Point> toList(Point[] points) {
        ArrayList<Point> list = new ArrayList<>(4);
        for (Point p : points) {
            list.add(p);
        }
        return list;
    }
}
