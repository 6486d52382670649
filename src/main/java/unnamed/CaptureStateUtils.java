package unnamed;

/** Compose's TextRange helpers (a range packed in a long: start in the high half, end in the low half). */
public final class CaptureStateUtils {
    /** The hash seed TextClassificationResult reads (unused in its hash). */
    public static final int hashSeed = 0;

    private CaptureStateUtils() {
    }

    /** TextRange.toString: "TextRange(start, end)". */
    public static String rangeToString(long range) {
        return "TextRange(" + (int) (range >> 32) + ", " + (int) range + ')';
    }

    /** TextRange equality: the same packed start and end. */
    public static boolean rangesEqual(long first, long second) {
        return first == second;
    }

    /** TextRange.start: the packed range's start. */
    public static int rangeStart(long range) {
        return (int) (range >> 32);
    }

    /** TextRange.end: the packed range's end. */
    public static int rangeEnd(long range) {
        return (int) range;
    }

    /** TextRange.collapsed: start and end are the same. */
    public static boolean isIdle(long range) {
        return rangeStart(range) == rangeEnd(range);
    }

    /** TextRange.max: the larger of start and end. */
    public static int stateCode(long range) {
        return Math.max(rangeStart(range), rangeEnd(range));
    }
}
