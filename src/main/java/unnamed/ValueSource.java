package unnamed;

/** What ValueProvider extends: a source of values (a marker). */
public interface ValueSource {
}
