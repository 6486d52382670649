package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

/** CameraX's Futures.immediateFuture(null): a future already completed with null (NULL; W in TaggedValueHolder). */
public final class ImmediateFutures {
    public static final ListenableFuture NULL = CallbackToFutureAdapter.getFuture(completer -> completer.set(null));
    public static final ListenableFuture W = NULL;

    private ImmediateFutures() {
    }
}
