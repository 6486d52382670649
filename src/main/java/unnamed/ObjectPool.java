package unnamed;

/**
 * A library holder under one merged name: made empty (TaggedValueHolder's managed-values case) or
 * around the value it keeps (LazyValueSupplier's brush). One class serves both.
 */
public final class ObjectPool {
    public final Object value;

    public ObjectPool() {
        this(null);
    }

    public ObjectPool(Object value) {
        this.value = value;
    }
}
