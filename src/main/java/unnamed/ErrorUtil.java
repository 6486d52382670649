package unnamed;

/**
 * Throw helpers that compiled Kotlin calls in place of check/require/error: each throws, and the
 * caller's following return is never reached.
 */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    /** check(...) failed or error(...) was called. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** require(...) failed. */
    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void negativeCount(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An event that must not happen was seen. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
