package unnamed;

/** The focus owner whose invalidations an InvalidationScheduler batches. */
public interface TreeOwner {
}
