package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A merged name serving both callers: the listeners a CleanupTracker queues its
 * cleanup actions on, completed once with a value (CallbackDispatcher's screen-flash completion).
 */
public final class CaptureConfig {
    public final List<Object> listeners = new ArrayList<>();
    public Object value;
    public boolean completed;

    public synchronized void add(Object listener) {
        listeners.add(listener);
    }

    /** Completes with the value; false when already completed. */
    public synchronized boolean complete(Object value) {
        if (completed) {
            return false;
        }
        completed = true;
        this.value = value;
        return true;
    }
}
