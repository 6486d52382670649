package unnamed;

/** Compose's TextRange(start, end): the two ints packed in a long (start in the high half). */
public final class MathUtils {
    private MathUtils() {
    }

    public static long combine(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
