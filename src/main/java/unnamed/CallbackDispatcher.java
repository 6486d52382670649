/*
 * Adapts one target object to several callback interfaces at once. Each method casts the stored
 * target to the one type it expects and forwards to it, so a dispatcher built with a target of
 * another type fails with ClassCastException. Three methods, onImageAvailable, attachCompleter and
 * applyScreenFlash, also switch on the tag to choose between image-capture, camera-shutdown and
 * flash behaviour; the rest ignore the tag. The default branch of attachCompleter builds a second
 * dispatcher with tag 1, so the repository's deinit completer is stored through this same class.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import stubs.FrameAnalyzer;
import stubs.ImageFrame;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

// Dispatches the callbacks of several interfaces to the target selected by tag.
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, CaptureOutcomeCallback, ImageAvailableListener, FrameAnalyzer, VoidFunction, Transformer, SupportSQLiteOpenHelper.Factory {

    /**
     * Read only by onImageAvailable (4, 9, else), attachCompleter (0, 1, else) and
     * applyScreenFlash (5, else); any other value takes the default branch of each.
     */
    public final int tag;
    public final Object target;

    public CallbackDispatcher(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void a(CaptureOutcome outcome) {
        ((ResultHandler) target).i(outcome);
    }

    @Override
    public ListenableFuture apply(Object arg) {
        return (ListenableFuture) ((ShutdownTask) target).h(arg);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        switch (tag) {
            case 4:
                CaptureNode node = (CaptureNode) target;
                try {
                    // Tag 4: if a request is current and no image arrives, whether
                    // acquireLatestImage returns null or throws IllegalStateException, the node
                    // gets a CaptureFailure with error code 2 and that request's id. With no
                    // current request the event is dropped.
                    ImageProxy image = reader.acquireLatestImage();
                    DocCameraUtils.logDebug("CaptureNode",
                            "OnImageAvailableListener: mCurrentRequest ID = "
                                    + ((RequestInfo) node.request != null
                                    ? Integer.valueOf(((RequestInfo) node.request).requestId) : null)
                                    + ", image.isNull = " + (image == null));
                    if (image != null) {
                        node.onImage(image);
                    } else if ((RequestInfo) node.request != null) {
                        int id = ((RequestInfo) node.request).requestId;
                        ImageProcessingException err =
                                new ImageProcessingException(2, "Failed to acquire latest image", null);
                        node.onError(new CaptureFailure(id, err));
                    }
                } catch (IllegalStateException e) {
                    if ((RequestInfo) node.request != null) {
                        int id = ((RequestInfo) node.request).requestId;
                        ImageProcessingException err =
                                new ImageProcessingException(2, "Failed to acquire latest image", e);
                        node.onError(new CaptureFailure(id, err));
                    }
                }
                return;

            case 9:
                FrameCounter fc = (FrameCounter) target;
                // The counter is raised under fc.lock, but dispatch runs only after the lock is
                // released.
                synchronized (fc.lock) {
                    fc.pending++;
                }
                fc.dispatch(reader);
                return;

            default:
                CaptureBuffer buf = (CaptureBuffer) target;
                reader.getClass(); // null check
                // Default tag: the newest image is kept only when its capture result is a
                // Camera2CaptureResult whose state shows AF locked or passive focused, focus
                // converged and AE converged. Every other image, including one without such a
                // state, is closed at once.
                try {
                    ImageProxy image = reader.acquireLatestImage();
                    if (image != null) {
                        ImageQueue queue = buf.queue;
                        queue.getClass(); // null check
                        Object result = image.getCaptureResult();
                        AfAeState state = null;
                        Camera2CaptureResult cr = result instanceof Camera2CaptureResult
                                ? (Camera2CaptureResult) result : null;
                        if (cr != null) state = cr.state;
                        if (state != null && (state.getAfMode() == AfMode.LOCKED_FOCUSED
                                || state.getAfMode() == AfMode.PASSIVE_FOCUSED)
                                && state.getFocusState() == FocusState.CONVERGED
                                && state.getAeState() == AeState.CONVERGED) {
                            ImageProxy victim;
                            // Keeps at most three queued images. With three present, evictOldest
                            // removes one before the new image goes to the front, so the size
                            // stays at three.
                            synchronized (queue.lock) {
                                victim = (((ArrayDeque) queue.images).size() >= 3)
                                        ? (ImageProxy) queue.evictOldest() : null;
                                ((ArrayDeque) queue.images).addFirst(image);
                            }
                            ImageCloser closer = (ImageCloser) queue.closer;
                            // The evicted image is closed after the lock is released, and only
                            // when a closer is set.
                            if (closer != null && victim != null) victim.close();
                        } else {
                            ((ImageCloser) queue.closer).getClass(); // null check
                            image.close();
                        }
                    }
                } catch (IllegalStateException e) {
                    if (DocCameraUtils.isErrorLoggable()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                    }
                }
        }
    }

    @Override
    public void analyze(ImageFrame frame) {
        ((DocumentCameraAnalyzer) target).analyze(frame);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        // The database name must be non-null and non-empty. Otherwise Intrinsics2.failWith is
        // called with the no-backup-directory message, and no helper is built.
        Context ctx = (Context) target;
        String name = (String) config.name;
        SupportSQLiteOpenHelper.Callback openHelper = config.callback;
        openHelper.getClass(); // null check

        if (name != null && name.length() != 0) {
            return new FrameworkSQLiteOpenHelper(ctx, name, openHelper, true, true);
        }
        Intrinsics2.failWith("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // The returned string becomes the future's debug label. Tag 0 registers a ShutdownTask
        // that holds the completer, tag 1 stores the completer as the repository's deinit
        // completer, and the default branch runs the shutdown chain.
        switch (tag) {
            case 0:
                ((CameraCallbackRegistry) target).register(
                        new ShutdownTask(10, completer));
                return "Job.asListenableFuture";

            case 1:
                CameraRepository repo = (CameraRepository) target;
                synchronized (repo.lock) {
                    repo.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";

            default: // CameraX shutdownInternal chain
                CameraStateMachine machine = (CameraStateMachine) target;
                // Clears the state registry. If a pending entry exists, its monitor is disabled,
                // its entries are emptied and its index is reset to -1, all under the entry's own
                // lock.
                machine.stateRegistry.reset();

                if (machine.pendingState.isPresent()) {
                    PendingEntry entry = (PendingEntry) machine.pendingState.getValue();
                    synchronized (entry.lock) {
                        entry.monitor.disable();
                        entry.entries.clear();
                        entry.index = -1;
                    }
                }

                CameraRepository repository = machine.repository;
                ListenableFuture shutdownFuture;
                // An existing deinit future is always reused. With no cameras, the result is that
                // future or ImmediateFutures.NULL, and nothing is stored. Otherwise a new future
                // is created only if none exists, and it is saved as repository.deinitFuture, so
                // repeated shutdowns share it.
                synchronized (repository.lock) {
                    boolean empty = repository.cameras.isEmpty();
                    ListenableFuture existing = repository.deinitFuture;
                    if (empty) {
                        shutdownFuture = (existing != null) ? existing : ImmediateFutures.NULL;
                    } else {
                        // Create the deinit future only if none exists yet.
                        shutdownFuture = (existing != null)
                                ? existing
                                : Futures.fromCompleter(
                                new CallbackDispatcher(1, repository));
                        repository.deinitFuture = shutdownFuture;

                        // Each camera is copied to pendingCameras and gets a StateUpdater listener
                        // on its future before the map is cleared.
                        repository.pendingCameras.addAll(repository.cameras.values());
                        for (PendingCamera camera : (Collection<PendingCamera>) repository.cameras.values()) {
                            ListenableFuture camFuture = camera.getFuture();
                            camFuture.addListener(
                                    new StateUpdater(repository, camera, 6),
                                    QuadTracker.r());
                        }
                        repository.cameras.clear();
                    }
                }

                // The caller's completer is handed to a StateUpdater, which runs on
                // machine.shutdownExecutor once shutdownFuture completes.
                shutdownFuture.addListener(
                        new StateUpdater(machine, completer, 8),
                        machine.shutdownExecutor);
                return "CameraX shutdownInternal";
        }
    }

    @Override
    public Object applyToVoid(Object causeOfFailure) {
        return (Void) ((VoidTask) target).execute(causeOfFailure);
    }

    // Removes the first pending entry equal to the target.
    public void removeFromPendingList() {
        Function2 f = (Function2) target;
        // Rebuilds the list under TraceProvider.lock and drops only the first element equal to the
        // target, compared with the null-safe Intrinsics.areEqual. For [a, f, b, f] with target f,
        // the result is [a, b, f].
        synchronized (TraceProvider.lock) {
            Iterable list = TraceProvider.pending;
            list.getClass(); // null check
            ArrayList out = new ArrayList(
                    CollectionSizes.defaultCapacity(list, 10));
            boolean removed = false;
            for (Object element : list) {
                boolean keep = true;
                if (!removed && Intrinsics.areEqual(element, f)) {
                    keep = false;
                    removed = true;
                }
                if (keep) {
                    out.add(element);
                }
            }
            // The old list object is replaced, not edited, so code still holding it keeps its old
            // contents.
            TraceProvider.pending = out;
        }
    }

    public void applyScreenFlash() {
        switch (tag) {
            case 5:
                ((CaptureConfig) target).complete(Unit.INSTANCE);
                return;
            default:
                ScreenFlash screenFlash = (ScreenFlash) target;
                synchronized (screenFlash.lock) {
                    // A missing pending listener only logs a warning; applyFlash still runs under
                    // the same lock.
                    if (screenFlash.pendingListener == null) {
                        DocCameraUtils.logWarning("ScreenFlashWrapper",
                                "apply: pendingListener is null!");
                    }
                    screenFlash.applyFlash();
                }
        }
    }
}
