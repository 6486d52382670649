package unnamed;

/**
 * Two values: an owner and its members (a lifecycle registration as LifecycleObserverAdapter reads
 * it), also read as a pair's first and second (Watchdog's config).
 */
public final class Tuple2 {
    public final Object owner;
    public final Object members;

    public Tuple2(Object owner, Object members) {
        this.owner = owner;
        this.members = members;
    }

    public Object getFirst() {
        return owner;
    }

    public Object getSecond() {
        return members;
    }
}
