/*
 * Pairs a trie root with its entry count; put returns a new map instead of changing these final
 * fields.
 */
package unnamed;

/** kotlinx.collections.immutable's PersistentHashMap (root node and size) as the ordered set uses it. */
public final class PersistentLinkMap {
    public static final PersistentLinkMap EMPTY = new PersistentLinkMap(TrieNode.EMPTY_NODE, 0);

    public final TrieNode root;
    public final int size;

    public PersistentLinkMap(TrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    public Object get(Object key) {
        return root.get(key);
    }

    public PersistentLinkMap put(Object key, Object value) {
        // The count grows by one only when the old root lacked the key; replacing an existing key
        // keeps the count.
        return new PersistentLinkMap(root.put(key, value), root.containsKey(key) ? size : size + 1);
    }
}
