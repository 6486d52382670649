package unnamed;

/** The items ListCollector.collectToList walks (an Iterable). */
public interface ItemSource extends Iterable {
}
