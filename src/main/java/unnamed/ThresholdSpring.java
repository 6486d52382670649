package unnamed;

/** The spring UnspecifiedDefaults makes with its visibility threshold (the smallest join: the threshold). */
public final class ThresholdSpring {
    public final OffsetValue threshold;

    public ThresholdSpring(OffsetValue threshold) {
        this.threshold = threshold;
    }
}
