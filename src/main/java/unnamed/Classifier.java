package unnamed;

import java.util.List;

/**
 * The live document classifier: tells a sheet of paper from an ID-1 card by the proportions of the
 * page quad (85.6 x 54 mm cards against A4/Letter sheets). It is idle while it sees no document,
 * and the analyzer then asks it less often.
 */
public final class Classifier {
    /** Share by which a card's proportions may differ from ID-1's 1.586. */
    static final double CARD_TOLERANCE = 0.06;

    public boolean idle;
    public Object lastResult = new ClassifyResult(DocumentType.Unknown, null, null);

    /**
     * Classifies the page within gray (the frame as gray ARGB); projection is the camera's focal
     * length in frame pixels when known (unused by the proportions test).
     */
    public ClassifyResult classify(IntImage gray, Quad quad, Double projection) {
        ClassifyResult result;
        if (quad == null) {
            result = new ClassifyResult(DocumentType.Unknown, null, null);
        } else {
            List<Point> c = quad.corners();
            double top = dist(c.get(0), c.get(1));
            double right = dist(c.get(1), c.get(2));
            double bottom = dist(c.get(2), c.get(3));
            double left = dist(c.get(3), c.get(0));
            double across = (top + bottom) / 2;
            double down = (left + right) / 2;
            double aspect = Math.max(across, down) / Math.max(1e-9, Math.min(across, down));
            DocFormat card = DocFormat.Id1;
            if (Math.abs(aspect / card.aspect() - 1.0) <= CARD_TOLERANCE) {
                result = new ClassifyResult(DocumentType.IdCard, card, null);
            } else {
                DocFormat format = null;
                for (DocFormat sheet : new DocFormat[] {DocFormat.A4, DocFormat.Letter}) {
                    if (Math.abs(aspect / sheet.aspect() - 1.0) <= 0.04
                            && (format == null || Math.abs(aspect - sheet.aspect()) < Math.abs(aspect - format.aspect()))) {
                        format = sheet;
                    }
                }
                result = new ClassifyResult(DocumentType.Paper, format, null);
            }
        }
        idle = result.type == DocumentType.Unknown;
        lastResult = result;
        return result;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
