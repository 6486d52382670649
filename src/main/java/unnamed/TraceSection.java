package unnamed;

/**
 * Compose's Snapshot as the app's copies of the runtime use it (one global
 * version of every state, with nested read-observing snapshots): its id and write count, its read
 * observer, entering (j, restored by q) and disposing (c).
 */
public class TraceSection {
    public final int id;
    public final ActionCallback readObserver;
    public final TraceSection parent;
    public int writeCount;

    public TraceSection(int id, ActionCallback readObserver, TraceSection parent) {
        this.id = id;
        this.readObserver = readObserver;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    public int getWriteCount() {
        return parent != null ? parent.getWriteCount() : writeCount;
    }

    /** The read observer: this snapshot's, then its parent's. */
    public ActionCallback callback() {
        if (readObserver == null) {
            return parent != null ? parent.callback() : null;
        }
        ActionCallback outer = parent != null ? parent.callback() : null;
        if (outer == null) {
            return readObserver;
        }
        return state -> {
            readObserver.invoke(state);
            return outer.invoke(state);
        };
    }

    /** A write happened in this snapshot. */
    public void notifyWrites() {
        if (parent != null) {
            parent.notifyWrites();
        } else {
            writeCount++;
        }
    }

    /** takeNestedSnapshot(readObserver). */
    public TraceSection u(Object readObserver) {
        return new TraceSection(id, (ActionCallback) readObserver, this);
    }

    /** makeCurrent: this snapshot is current on this thread; the previous one is returned. */
    public TraceSection j() {
        TraceSection previous = TraceProvider.threadSnapshot.get();
        TraceProvider.threadSnapshot.set(this);
        return previous;
    }

    /** restoreCurrent. */
    public static void q(TraceSection previous) {
        TraceProvider.threadSnapshot.set(previous);
    }

    /** dispose: nothing is held. */
    public void c() {
    }
}
