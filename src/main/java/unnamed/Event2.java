package unnamed;

/** An event a node or an observer is told of (a marker). */
public interface Event2 {
}
