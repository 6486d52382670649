package unnamed;

/** The pending-state text of a future (AbstractResolvableFuture.pendingToString). */
public abstract class Description {
    public abstract String getDescription();
}
