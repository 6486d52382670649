/*
 * Shared static defaults. They are a NaN pair marking an unspecified size, a ValueConverter built
 * from a forward and a backward lambda, a threshold holding 0.01 in both packed halves, and a
 * ThresholdSpring anchored at that threshold.
 */
package unnamed;

public abstract class UnspecifiedDefaults {
    public static final FloatPair unspecifiedSize = new FloatPair(Float.NaN, Float.NaN);
    public static final ValueConverter defaultSpec;
    public static final long defaultThreshold;
    public static final ThresholdSpring defaultAnchor;

    static {
        ForwardLambda forward = new ForwardLambda(29);
        BackwardLambda backward = new BackwardLambda(0);
        defaultSpec = new ValueConverter(forward, backward);
        // 0.01 packed into both 32-bit halves
        defaultThreshold = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
        defaultAnchor = new ThresholdSpring(new OffsetValue(defaultThreshold));
    }
}
