package unnamed;

import java.util.List;

/**
 * Decides, frame by frame, whether the live page is usable and held still long enough to shoot:
 * Searching (no page, too small, touching the edge, moved, distance changing), Holding (still, for
 * heldMs), Firing (held HOLD_MS), then Cooldown for COOLDOWN_MS after the analyzer fires.
 */
public final class DocStateMachine {
    static final long HOLD_MS = 350;
    static final long COOLDOWN_MS = 2500;
    /** Least share of the frame the page must cover. */
    static final double MIN_AREA = 0.15;
    /** Margin to the frame edge, as a share of each side. */
    static final double EDGE = 0.01;
    /** Corner travel (share of the frame diagonal) counted as a move, and as a drift. */
    static final double MOVE = 0.05;
    static final double DRIFT = 0.015;
    /** Change of area counted as the distance changing. */
    static final double SCALE = 0.06;

    public DocState status = DocState.Searching;
    public long firedAt;
    /** The quad the current hold started from; null when not holding. */
    public Quad heldQuad;
    /** When the current still period started (0: none). */
    public long lastStable;
    /** When the last frame without a usable page was seen (0: none). */
    public long lastIdle;

    public StateResult update(Quad quad, int width, int height, long now) {
        if (status == DocState.Cooldown) {
            if (now - firedAt < COOLDOWN_MS) {
                return new StateResult(DocState.Cooldown, "cooldown", 0);
            }
            status = DocState.Searching;
        }
        String reason = unusable(quad, width, height);
        if (reason != null) {
            return idle(reason, now);
        }
        if (heldQuad == null || lastStable == 0) {
            heldQuad = quad;
            lastStable = now;
            status = DocState.Holding;
            return new StateResult(DocState.Holding, "steady", 0);
        }
        double diagonal = Math.hypot(width, height);
        double travel = 0;
        List<Point> from = heldQuad.corners();
        List<Point> to = quad.corners();
        for (int i = 0; i < 4; i++) {
            travel = Math.max(travel, Math.hypot(to.get(i).x - from.get(i).x, to.get(i).y - from.get(i).y) / diagonal);
        }
        double scale = quad.area() / heldQuad.area();
        if (travel > MOVE) {
            return restart(quad, "moved", now);
        }
        if (Math.abs(scale - 1.0) > SCALE) {
            return restart(quad, "distance changing", now);
        }
        if (travel > DRIFT) {
            return restart(quad, "drifting", now);
        }
        long held = now - lastStable;
        status = held >= HOLD_MS ? DocState.Firing : DocState.Holding;
        return new StateResult(status, "steady", held);
    }

    /** Why the quad can't be held, or null when it can. */
    private static String unusable(Quad quad, int width, int height) {
        if (quad == null) {
            return "no page";
        }
        if (quad.area() < MIN_AREA * width * height) {
            return "too small";
        }
        double mx = width * EDGE;
        double my = height * EDGE;
        for (Point p : quad.corners()) {
            if (p.x < mx || p.y < my || p.x > width - mx || p.y > height - my) {
                return "touching the edge";
            }
        }
        return null;
    }

    private StateResult idle(String reason, long now) {
        heldQuad = null;
        lastStable = 0;
        lastIdle = now;
        status = DocState.Searching;
        return new StateResult(DocState.Searching, reason, 0);
    }

    /** The page moved: the hold starts again from this quad. */
    private StateResult restart(Quad quad, String reason, long now) {
        heldQuad = quad;
        lastStable = now;
        status = DocState.Searching;
        return new StateResult(DocState.Searching, reason, 0);
    }
}
