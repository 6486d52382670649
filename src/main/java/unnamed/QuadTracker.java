package unnamed;

import java.util.List;
import java.util.concurrent.Executor;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The live page tracker: {@link #detect} finds a page (a bright quadrilateral on a darker
 * background) in a luminance frame, {@link #smooth} steadies it between frames. Also holds the
 * small helpers other code reaches under this name (image rotation, a state cell, a direct executor).
 */
public final class QuadTracker {
    private QuadTracker() {}

    /**
     * The page's corners in frame pixels, or null when nothing page-shaped is there. The frame is
     * reduced to config.workWidth, split at the Otsu threshold, and the largest bright region is
     * taken; its extreme points along the diagonals are the corners. The region must be large
     * enough, fill its quad with what it encloses (a page is convex), not be the whole frame, and
     * stand out from the rest.
     */
    public static Quad detect(GrayFrame frame, DetectorConfig config) {
        int fw = frame.width;
        int fh = frame.height;
        byte[] src = (byte[]) frame.data;
        int w = Math.min(fw, config.workWidth);
        int h = Math.max(1, Math.round((float) fh * w / fw));
        int[] gray = new int[w * h];
        int[] histogram = new int[256];
        for (int y = 0; y < h; y++) {
            int y0 = y * fh / h;
            int y1 = Math.max(y0 + 1, (y + 1) * fh / h);
            for (int x = 0; x < w; x++) {
                int x0 = x * fw / w;
                int x1 = Math.max(x0 + 1, (x + 1) * fw / w);
                int sum = 0;
                int n = 0;
                for (int j = y0; j < y1; j++) {
                    for (int i = x0; i < x1; i++) {
                        sum += src[j * frame.stride + i] & 0xFF;
                        n++;
                    }
                }
                int v = sum / n;
                gray[y * w + x] = v;
                histogram[v]++;
            }
        }
        int threshold = otsu(histogram, w * h);
        // Label the largest 4-connected region above the threshold.
        int[] label = new int[w * h];
        int[] stack = new int[w * h];
        int best = 0;
        int bestSize = 0;
        int next = 1;
        for (int start = 0; start < w * h; start++) {
            if (gray[start] <= threshold || label[start] != 0) continue;
            int size = 0;
            int top = 0;
            stack[top++] = start;
            label[start] = next;
            while (top > 0) {
                int p = stack[--top];
                size++;
                int px = p % w;
                int py = p / w;
                if (px > 0) top = push(gray, label, stack, top, p - 1, threshold, next);
                if (px < w - 1) top = push(gray, label, stack, top, p + 1, threshold, next);
                if (py > 0) top = push(gray, label, stack, top, p - w, threshold, next);
                if (py < h - 1) top = push(gray, label, stack, top, p + w, threshold, next);
            }
            if (size > bestSize) {
                bestSize = size;
                best = next;
            }
            next++;
        }
        if (best == 0 || bestSize < config.minAreaShare * w * h) return null;
        int[] tl = null, tr = null, br = null, bl = null;
        int minX = w, minY = h, maxX = -1, maxY = -1;
        long inside = 0;
        long outside = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * w + x;
                if (label[p] != best) {
                    outside += gray[p];
                    continue;
                }
                inside += gray[p];
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                if (tl == null || x + y < tl[0] + tl[1]) tl = new int[] {x, y};
                if (br == null || x + y > br[0] + br[1]) br = new int[] {x, y};
                if (tr == null || x - y > tr[0] - tr[1]) tr = new int[] {x, y};
                if (bl == null || y - x > bl[1] - bl[0]) bl = new int[] {x, y};
            }
        }
        // The whole frame bright is a lit scene, not a page on a background.
        if (minX == 0 && minY == 0 && maxX == w - 1 && maxY == h - 1) return null;
        int outsideCount = w * h - bestSize;
        if (outsideCount == 0) return null;
        if (inside / bestSize - outside / outsideCount < config.minContrast) return null;
        double sx = (double) fw / w;
        double sy = (double) fh / h;
        Quad quad = new Quad(
                new Point(tl[0] * sx, tl[1] * sy),
                new Point((tr[0] + 1) * sx, tr[1] * sy),
                new Point((br[0] + 1) * sx, (br[1] + 1) * sy),
                new Point(bl[0] * sx, (bl[1] + 1) * sy));
        // The page's share counts what the region encloses (its print): the pixels that can't be
        // reached from the border without crossing the region.
        int top = 0;
        for (int p = 0; p < w * h; p++) {
            if (p % w == 0 || p % w == w - 1 || p < w || p >= w * (h - 1)) top = reach(label, stack, top, p, best);
        }
        while (top > 0) {
            int p = stack[--top];
            if (p % w > 0) top = reach(label, stack, top, p - 1, best);
            if (p % w < w - 1) top = reach(label, stack, top, p + 1, best);
            if (p >= w) top = reach(label, stack, top, p - w, best);
            if (p < w * (h - 1)) top = reach(label, stack, top, p + w, best);
        }
        double filled = 0;
        for (int p = 0; p < w * h; p++) if (label[p] != -1) filled++;
        double quadArea = quad.area() / (sx * sy);
        if (quadArea <= 0 || filled / quadArea < config.minFill || filled / quadArea > 1.0 / config.minFill) return null;
        return quad;
    }

    private static int reach(int[] label, int[] stack, int top, int p, int region) {
        if (label[p] != region && label[p] != -1) {
            label[p] = -1;
            stack[top++] = p;
        }
        return top;
    }

    private static int push(int[] gray, int[] label, int[] stack, int top, int p, int threshold, int id) {
        if (gray[p] > threshold && label[p] == 0) {
            label[p] = id;
            stack[top++] = p;
        }
        return top;
    }

    /** The threshold that best separates the histogram into two classes (Otsu). */
    static int otsu(int[] histogram, int total) {
        double sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += i * (double) histogram[i];
        double sumB = 0;
        long weightB = 0;
        double bestVar = -1;
        int best = 127;
        for (int t = 0; t < 256; t++) {
            weightB += histogram[t];
            if (weightB == 0) continue;
            long weightF = total - weightB;
            if (weightF == 0) break;
            sumB += t * (double) histogram[t];
            double mB = sumB / weightB;
            double mF = (sumAll - sumB) / weightF;
            double between = (double) weightB * weightF * (mB - mF) * (mB - mF);
            if (between > bestVar) {
                bestVar = between;
                best = t;
            }
        }
        return best;
    }

    /**
     * The new detection blended half-way with the previous smoothed quad; a corner that jumped by
     * more than 8% of the quad's size resets the history.
     */
    public static Quad smooth(Quad previous, Quad current) {
        if (previous == null) return current;
        List<Point> a = previous.corners();
        List<Point> b = current.corners();
        double size = Math.sqrt(Math.max(1.0, current.area()));
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(a.get(i).x - b.get(i).x, a.get(i).y - b.get(i).y) > 0.08 * size) return current;
        }
        Point[] m = new Point[4];
        for (int i = 0; i < 4; i++) {
            m[i] = new Point((a.get(i).x + b.get(i).x) / 2, (a.get(i).y + b.get(i).y) / 2);
        }
        return new Quad(m[0], m[1], m[2], m[3]);
    }

    /** The image turned clockwise by the rotation. */
    public static IntImage rotated(IntImage image, Rotation rotation) {
        int w = image.width;
        int h = image.height;
        int[] src = image.pixels;
        switch (rotation) {
            case None:
                return image;
            case Cw180: {
                int[] out = new int[w * h];
                for (int i = 0; i < out.length; i++) out[i] = src[out.length - 1 - i];
                return new IntImage(w, h, out);
            }
            default: {
                boolean cw = rotation == Rotation.Cw90;
                int[] out = new int[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int nx = cw ? h - 1 - y : y;
                        int ny = cw ? x : w - 1 - x;
                        out[ny * h + nx] = src[y * w + x];
                    }
                }
                return new IntImage(h, w, out);
            }
        }
    }

    /** A state cell (MutableStateFlow) holding the initial value. */
    public static MutableStateFlow createStateCell(Object initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }

    /** An executor that runs each task at once on the calling thread. */
    public static Executor r() {
        return Runnable::run;
    }
}
