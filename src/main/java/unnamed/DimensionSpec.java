package unnamed;

/** A tween-like spec: duration, delay and easing (Defaults.DEFAULT). */
public final class DimensionSpec implements FallbackSource {
    public final int durationMillis;
    public final int delayMillis;
    public final androidx.compose.animation.core.Easing easing;

    public DimensionSpec(int durationMillis, int delayMillis, androidx.compose.animation.core.Easing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }
}
