package unnamed;

/** The collection CollectionContinuation walks while collecting. */
public interface ElementCollection extends Iterable {
}
