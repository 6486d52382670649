package unnamed;

import java.util.Collections;

/**
 * Compose's SnapshotKt globals as the app's copies use them: the global lock, the pending
 * apply observers, the current snapshot (the thread's entered one, else the global one), and the
 * record lookups (one version of every record here).
 */
public final class TraceProvider {
    public static final Object lock = new Object();
    public static Iterable pending = Collections.emptyList();
    public static final TraceSection global = new TraceSection(1, null, null);
    static final ThreadLocal<TraceSection> threadSnapshot = new ThreadLocal<>();

    private TraceProvider() {
    }

    public static TraceSection currentSnapshot() {
        TraceSection current = threadSnapshot.get();
        return current != null ? current : global;
    }

    public static TraceSection j() {
        return currentSnapshot();
    }

    public static StateRecord writableRecord(StateRecord record, StateObject state) {
        return record;
    }

    public static StateRecord readable(StateRecord record, TraceSection snapshot) {
        return record;
    }

    public static StateRecord current(StateRecord record) {
        return record;
    }
}
