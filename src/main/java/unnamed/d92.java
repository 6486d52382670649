package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

/** Compose's PlatformOptimizedCancellationException (no stack trace) with the message given; the int is the default mask of the Kotlin constructor. */
public abstract class d92 extends PlatformOptimizedCancellationException {
    protected d92(int mask, String message) {
        super(message);
    }
}
