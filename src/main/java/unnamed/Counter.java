package unnamed;

/** A mutable int (Compose's IntRef): DerivedState's per-thread nesting count, RefCountAdjuster's reference count. */
public final class Counter {
    public int count;
}
