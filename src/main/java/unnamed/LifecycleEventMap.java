package unnamed;

/** Switch indices for lifecycle events; events missing at runtime are skipped. */
public abstract class LifecycleEventMap {
    public static final int[] eventIndices;

    static {
        // A 0 entry means the event has no case. Catching NoSuchFieldError keeps class
        // initialization from failing when a constant is absent.
        int[] indices = new int[LifecycleEvent.values().length];
        try {
            indices[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        eventIndices = indices;
    }
}
