package unnamed;

import kotlin.ranges.RangesKt;

/** Kotlin standard-library helpers that the app calls as statics. */
public final class ContinuationUtils {
    private ContinuationUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** from until to: the ints from from up to to - 1. */
    public static IntSteps until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new IntInterval(1, 0, 1) : new IntInterval(from, to - 1, 1);
    }
}
