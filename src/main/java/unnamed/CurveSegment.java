package unnamed;

/** Compose's vector PathNode as RelativeCurveTo extends it: flags bit 2 marks a curve (isCurve), bit 1 a quad. */
public abstract class CurveSegment {
    public final boolean isCurve;
    public final boolean isQuad;

    protected CurveSegment(int flags) {
        this.isCurve = (flags & 2) != 0;
        this.isQuad = (flags & 1) != 0;
    }
}
