package unnamed;

/** The flow whose collect CollectionContinuation re-enters. */
public interface CollectionFlow {
    Object collect(Object collector, Continuation2 continuation);
}
