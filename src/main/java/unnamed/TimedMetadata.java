package unnamed;

/** A TimedSource's metadata (the smallest join: a marker). */
public interface TimedMetadata {
}
