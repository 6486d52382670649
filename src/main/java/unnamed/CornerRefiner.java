package unnamed;

import java.util.List;

/**
 * Fine-tunes the detector's corners on the full-size image: each corner is moved, within a small
 * window, to where the two edges that meet there show the most contrast.
 */
public final class CornerRefiner {
    private CornerRefiner() {}

    public static Quad refine(Quad quad, IntImage image) {
        if (quad == null) {
            return null;
        }
        // The window is 1.5% of the diagonal each way, searched in steps of a tenth of it.
        double reach = Math.hypot(image.width, image.height) * 0.015;
        double step = Math.max(1.0, reach / 5.0);
        Quad current = quad;
        for (int i = 0; i < 4; i++) {
            Point start = current.corners().get(i);
            double best = QuadScoring.edgeScore(image, current, i);
            Quad bestQuad = current;
            for (double dy = -reach; dy <= reach; dy += step) {
                for (double dx = -reach; dx <= reach; dx += step) {
                    Quad moved = current.movedCorner(i, (float) (start.x + dx), (float) (start.y + dy));
                    double score = QuadScoring.edgeScore(image, moved, i);
                    if (score > best) {
                        best = score;
                        bestQuad = moved;
                    }
                }
            }
            current = bestQuad;
        }
        return ScanUtils.isPlausibleQuad(current, image.width, image.height) ? current : quad;
    }
}
