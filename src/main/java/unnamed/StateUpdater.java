package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The listeners of CameraX's shutdown chain, by kind: 6, a camera of the repository finished its
 * release (the repository's deinit completes when the last one has); 8, the repository's deinit
 * finished, so the shutdown completer is set.
 */
public final class StateUpdater implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public StateUpdater(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            CameraRepository repository = (CameraRepository) first;
            synchronized (repository.lock) {
                repository.pendingCameras.remove(second);
                if (repository.pendingCameras.isEmpty()) {
                    repository.deinitCompleter.set(null);
                    repository.deinitCompleter = null;
                    repository.deinitFuture = null;
                }
            }
        } else {
            ((CallbackToFutureAdapter.Completer) second).set(null);
        }
    }
}
