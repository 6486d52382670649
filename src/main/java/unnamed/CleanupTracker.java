/*
 * Lifecycle participant holding a callback, an optional priority, an optional start time and a
 * CaptureConfig. dispose, release and reset each append a new CleanupAction(3, null) to that
 * config, so every lifecycle event queues the same kind of action.
 */
package unnamed;

import java.util.Map;

public final class CleanupTracker implements Lifecycle {
    public volatile Loader cachedLoader;
    public volatile Long timestamp;
    public CleanupState state;
    public final ActionCallback callback;
    public final Integer priorityOfProcess;
    public final Long millisOfStart;
    public final CaptureConfig listeners;

    public CleanupTracker(Map buildFrom) {
        // The map form wraps the map in MapCallback(5, ...) and leaves the priority and start time
        // null.
        this(new MapCallback(5, buildFrom), null, null);
    }

    public CleanupTracker(ActionCallback buildFnWithState, Integer num, Long l) {
        this.callback = buildFnWithState;
        this.priorityOfProcess = num;
        this.millisOfStart = l;
        this.listeners = new CaptureConfig();
    }

    @Override // unnamed.Lifecycle
    public final void dispose() {
        this.listeners.add(new CleanupAction(3, null));
    }

    @Override // unnamed.Lifecycle
    public final void release() {
        this.listeners.add(new CleanupAction(3, null));
    }

    @Override // unnamed.Lifecycle
    public final void reset() {
        this.listeners.add(new CleanupAction(3, null));
    }
}
