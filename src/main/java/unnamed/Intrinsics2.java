package unnamed;

/**
 * Kotlin's failing preconditions as the compiler's output calls them (check, require, error and
 * friends), each throwing the exception Kotlin's own helper throws.
 */
public final class Intrinsics2 {
    private Intrinsics2() {
    }

    /** check(false) { message } and okio's closed-sink check. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** require(false) { message }. */
    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** error(message). */
    public static void p(String message) {
        throw new IllegalStateException(message);
    }

    /** A cancellation with the given message. */
    public static void q(String message) {
        throw new java.util.concurrent.CancellationException(message);
    }

    /** A negative-index failure (Kotlin's index check). */
    public static void r(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
