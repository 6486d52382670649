package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

public final class LeftCompositionCancellationException extends PlatformOptimizedCancellationException {
    // i selects which of the two messages the exception carries
    public LeftCompositionCancellationException(int i) {
        // Any i other than 1 gives the rememberCoroutineScope message.
        super(i == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
    }
}
