/*
 * A map entry with a fixed key and value, plus mutable next and prev links for a doubly linked
 * list.
 */
package unnamed;

import java.util.Map;

/** androidx.arch.core's SafeIterableMap.Entry: a key, its value and the links of the list. */
public class MapNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public MapNode next;
    public MapNode prev;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // Always throws, so no value changes through the Map.Entry view.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MapNode)) {
            return false;
        }
        MapNode entry = (MapNode) other;
        // Links are not compared, and a null key or value throws NullPointerException here.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, as Map.Entry requires, so a key and value with equal hashes give
        // 0.
        return key.hashCode() ^ value.hashCode();
    }
}
