package unnamed;

/** The spring UnspecifiedDefaults makes with its visibility threshold (it holds the threshold). */
public final class ThresholdSpring {
    public final OffsetValue threshold;

    public ThresholdSpring(OffsetValue threshold) {
        this.threshold = threshold;
    }
}
