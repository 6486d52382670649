package unnamed;

/** Compose's CacheDrawModifierNode as the border node uses it: drop the cached drawing. */
public interface CacheDrawNode {
    void invalidateDrawCache();
}
