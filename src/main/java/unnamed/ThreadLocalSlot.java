package unnamed;

/** Compose's SnapshotThreadLocal. */
public final class ThreadLocalSlot extends ThreadLocal<Object> {
}
