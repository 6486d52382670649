package unnamed;

/** The scope a ContextHolder pairs with its context. */
public interface ScopeJob {
}
