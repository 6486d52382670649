package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * kotlinx.collections.immutable's TrieNode (one node holding every entry, copied
 * on write, so remove and put leave the old map unchanged; the hash and shift are not needed).
 */
public final class TrieNode {
    static final TrieNode EMPTY_NODE = new TrieNode(Collections.emptyMap());

    private final Map<Object, Object> entries;

    private TrieNode(Map<Object, Object> entries) {
        this.entries = entries;
    }

    Object get(Object key) {
        return entries.get(key);
    }

    boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    TrieNode put(Object key, Object value) {
        Map<Object, Object> copy = new HashMap<>(entries);
        copy.put(key, value);
        return new TrieNode(copy);
    }

    /** This node if the key is absent, null if the node becomes empty. */
    public TrieNode remove(int keyHash, int shift, Object key) {
        if (!entries.containsKey(key)) {
            return this;
        }
        if (entries.size() == 1) {
            return null;
        }
        Map<Object, Object> copy = new HashMap<>(entries);
        copy.remove(key);
        return new TrieNode(copy);
    }
}
