package unnamed;

/** Settings of the live page detector (QuadTracker.detect). */
public final class DetectorConfig {
    /** Width the frame is reduced to before detection. */
    public int workWidth = 160;
    /** Smallest page, as a share of the frame. */
    public double minAreaShare = 0.04;
    /** Least share of the quad that the page, with what it encloses, must fill (a page is a convex quad). */
    public double minFill = 0.85;
    /** Least brightness step between page and background, 0..255. */
    public int minContrast = 40;
}
