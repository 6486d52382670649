package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The corners the vote chose: the quad, the source it came from ("live", "cutout", "detector",
 * "aligner"), its edge score, and per corner the source whose point was taken (empty when the quad
 * is one source's as it is).
 */
public final class Detection {
    public final Quad quad;
    public final String source;
    public final double confidence;
    public final List<String> perCorner;
    /** The source and the score under the names ComposeUtils's vote reads. */
    public final String label;
    public final double score;

    public Detection(Quad quad, String source, double confidence, List<String> perCorner) {
        this.quad = quad;
        this.source = source;
        this.confidence = confidence;
        this.perCorner = perCorner;
        this.label = source;
        this.score = confidence;
    }

    public Detection(Quad quad, String source, double confidence) {
        this(quad, source, confidence, Collections.<String>emptyList());
    }


    @Override
    public String toString() {
        return "Detection(" + source + ", " + confidence + ", " + quad + ", " + perCorner + ")";
    }
}
