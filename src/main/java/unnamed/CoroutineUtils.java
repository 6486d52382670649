package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Shared helpers: closing with a pending error, and the image passes of the scan filters. */
public final class CoroutineUtils {
    /** Bit offsets of the red, green and blue bytes in an ARGB pixel. */
    public static final int[] channelShifts = {16, 8, 0};

    private CoroutineUtils() {
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Kotlin's Result.throwOnFailure (the first line of a coroutine body). */
    public static void U(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Kotlin's Closeable.closeFinally (closing a use block, with its pending error). */
    public static void l(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * One pass of a box blur over a width x height plane, along rows (horizontal) or columns: each
     * value becomes the mean of the values within radius of it on that line, the window cut at the
     * line's ends.
     */
    public static int[] blurPass(int[] plane, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[plane.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int stride = horizontal ? 1 : width;
        int lineStep = horizontal ? width : 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int sum = 0;
            int count = 0;
            for (int k = 0; k <= radius && k < length; k++) {
                sum += plane[base + k * stride];
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * stride] = sum / count;
                int entering = i + radius + 1;
                if (entering < length) {
                    sum += plane[base + entering * stride];
                    count++;
                }
                int leaving = i - radius;
                if (leaving >= 0) {
                    sum -= plane[base + leaving * stride];
                    count--;
                }
            }
        }
        return out;
    }

    /** throwOnFailure under the name ModeSwitchCoroutine calls. */
    public static void checkResult(Object result) {
        throwOnFailure(result);
    }

    /** Rethrows a coroutine's failed result (a Result failure or a FailureResult); values pass. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) {
            throw sneaky(((FailureResult) result).exception);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
