package unnamed;

/** SafeIterableMap's SupportRemove: an iterator told of a node about to be removed. */
public interface RemovalListener {
    void onRemoved(MapNode node);
}
