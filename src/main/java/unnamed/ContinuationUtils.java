package unnamed;

import kotlin.ranges.RangesKt;

/** Kotlin standard-library helpers that the app calls as statics. */
public final class ContinuationUtils {
    /** Compose's Color(argb): the packed colour of an ARGB value. */
    public static long fromArgb(long argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }

    private ContinuationUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Kotlin's Int.coerceIn(min, max). */
    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** from until to: the ints from from up to to - 1. */
    public static IntSteps until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new IntInterval(1, 0, 1) : new IntInterval(from, to - 1, 1);
    }

    /** Kotlin's AutoCloseable.closeFinally: closes, adding a close failure to cause when there is one. */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(closeable, cause);
    }

    /** MutableStateFlow.asStateFlow(): the read-only view of a state flow. */
    public static kotlinx.coroutines.flow.StateFlow readOnly(kotlinx.coroutines.flow.MutableStateFlow flow) {
        return kotlinx.coroutines.flow.FlowKt.asStateFlow(flow);
    }

    /** The still (JPEG) at the warp's size when the corners (x, y pairs in 0..1) fall inside it; else null. */
    public static IntImage frameSizeFor(float[] corners, byte[] jpeg) {
        return PageRefinementKt.frameFor(corners, jpeg);
    }

    /** The suspend function ResumableCallback re-enters when resumed, which is not in the program. */
    public static Object routeSuspend(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        throw SuspendFrames.missing("ContinuationUtils.routeSuspend");
    }
}
