package unnamed;

/** The layout node a StreamCallback hit-tests (the smallest join: a marker). */
public interface DataChunk {
}
