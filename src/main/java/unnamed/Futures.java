/*
 * getFuture runs the resolver at once with a new completer. The returned ListenableFuture
 * completes when the resolver's code sets or fails that completer.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

/** CallbackToFutureAdapter.getFuture under the name the code calls. */
public final class Futures {
    private Futures() {
    }

    public static ListenableFuture fromCompleter(CallbackToFutureAdapter.Resolver resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }
}
