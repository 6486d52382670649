package unnamed;

/** The brush LazyValueSupplier builds: an alpha and the two stops of GradientParams. */
public final class GradientBrush {
    public final float alpha;
    public final Object start;
    public final Object end;

    public GradientBrush(float alpha, Object start, Object end) {
        this.alpha = alpha;
        this.start = start;
        this.end = end;
    }
}
