package unnamed;

/** Compose's CompositionGroup source, as RangeIterable is one (a marker). */
public interface IndexedSource {
}
