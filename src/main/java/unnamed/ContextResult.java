package unnamed;

/** What a ContextFactory builds. */
public interface ContextResult {
}
