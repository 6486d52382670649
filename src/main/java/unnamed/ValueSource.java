package unnamed;

/** What ValueProvider extends: a source of values (the smallest join: a marker). */
public interface ValueSource {
}
