package unnamed;

/**
 * Small helpers the Kotlin compiler's output calls (data-class hash steps, toString endings,
 * error(), Result.getOrThrow, the ordinal of a 1-based int enum), under the app's name.
 */
public final class IntUtils {
    private IntUtils() {
    }

    /** One data-class hash step: adds the long's hash, then multiplies by the factor. */
    public static int b(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int hashWithLong(int hash, int factor, long value) {
        return b(hash, factor, value);
    }

    public static int hashLong(int hash, int factor, long value) {
        return b(hash, factor, value);
    }

    public static String appendAndClose(StringBuilder sb, float value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Kotlin's error(message). */
    public static IllegalStateException createError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newException(String message) {
        return createError(message);
    }

    /** Kotlin's Result.getOrThrow on a boxed result. */
    public static void t(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The 0-based ordinal of an enum stored as ordinal + 1. */
    public static int v(int state) {
        return state - 1;
    }
}
