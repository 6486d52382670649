package unnamed;

/** An event a node or an observer is told of (the smallest join: a marker). */
public interface Event2 {
}
