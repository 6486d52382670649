/*
 * Holds only a weak reference to its completer, so keeping this future does not keep the completer
 * reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** CallbackToFutureAdapter's SafeFuture: holds its completer weakly. */
public final class SafeFuture {
    public final WeakReference<FutureCompleter> completerRef;

    public SafeFuture(FutureCompleter completer) {
        this.completerRef = new WeakReference<>(completer);
    }
}
