package unnamed;

/** A TimedSource's metadata (a marker). */
public interface TimedMetadata {
}
