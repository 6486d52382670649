package unnamed;

/** The hit-test result a StreamCallback delivers into (the smallest join: a marker). */
public interface ChunkFormat {
}
