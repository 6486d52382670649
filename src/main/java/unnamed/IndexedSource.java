package unnamed;

/** Compose's CompositionGroup source, as RangeIterable is one (the smallest join: a marker). */
public interface IndexedSource {
}
