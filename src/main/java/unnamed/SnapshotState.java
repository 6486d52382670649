package unnamed;

/**
 * A composition local's default value, made new for each composition that reads it; its class also
 * keeps the thread's derived-state calculation depth (Compose's calculationBlockNestedLevel).
 */
public final class SnapshotState {
    public static final ThreadLocalSlot slot = new ThreadLocalSlot();
}
