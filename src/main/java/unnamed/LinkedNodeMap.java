/*
 * Keeps key/value MapNode entries in a doubly linked list with head, tail and a size count, and
 * looks keys up by a linear equals scan. Every iterator created by iterator() is registered in a
 * WeakHashMap, and removeNode tells each registered one about a removed node before unlinking it.
 * Iterators that are no longer referenced elsewhere can drop out of that map. equals compares
 * entries pairwise in list order, and hashCode sums the entry hashes.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedNodeMap implements Iterable {
    public final WeakHashMap iterators;  // active iterators, notified when a node is removed
    public int size;
    public MapNode head;
    public MapNode tail;

    /**
     * Walks from head and returns the first node whose key equals the argument, or null when none
     * does. The cost grows with the list length.
     */
    public MapNode findNode(final Object key)  {
        MapNode node = head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Remove (unlink) a node from the map.
     * @return The value associated with the removed node (or null).
     */
    public Object removeNode(final Object key) {
        // An unknown key returns null and changes nothing.
        final MapNode node = findNode(key);
        if (node == null) return null;
        size--;
        // Listeners are told before unlinking, so the node still has its prev and next links when
        // they see it.
        if (!iterators.isEmpty()) {
            for (final RemovalListener iterator : (Set<RemovalListener>) iterators.keySet()) {
                iterator.onRemoved(node);
            }
        }
        final MapNode previous = node.prev;
        final MapNode next = node.next;
        // The node's neighbours are joined. When it was the head or tail, that end moves, so
        // removing the only node leaves both ends null.
        if (previous != null) {
            previous.next = next;
        } else {
            this.head = next;
        }
        if (next != null) {
            next.prev = previous;
        } else {
            this.tail = previous;
        }
        // Clears the node's own links once it is out of the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    public LinkedNodeMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof LinkedNodeMap)) {
            return false;
        }
        final LinkedNodeMap o = (LinkedNodeMap) other;
        // A size mismatch fails fast. Equal sizes still need every entry to match in the same
        // order, so the same entries in a different order are unequal.
        if (size != o.size) return false;
        final Iterator<Map.Entry> thisEntryIterator = iterator();
        final Iterator<Map.Entry> otherEntryIterator = o.iterator();
        while (thisEntryIterator.hasNext() && otherEntryIterator.hasNext()) {
            final Map.Entry thisEntry = thisEntryIterator.next();
            final Object otherEntry = otherEntryIterator.next();
            if (thisEntry == null && otherEntry != null || thisEntry != null && !thisEntry.equals(otherEntry)) {
                return false;
            }
        }
        return !thisEntryIterator.hasNext() && !otherEntryIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        // The sum does not depend on order, so maps that are equal also get equal hashes.
        int result = 0;
        final Iterator<Map.Entry> entryIterator = iterator();
        while (entryIterator.hasNext()) {
            final Map.Entry next = entryIterator.next();
            result += next.hashCode();
        }
        return result;
    }

    @Override
    public final Iterator<Map.Entry> iterator() {
        // Each call registers a new iterator, including the internal calls from equals, hashCode
        // and toString.
        final EntryIterator iterator = new EntryIterator(head, tail, 0);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("[");
        final Iterator<Map.Entry> entryIterator = iterator();
        while (entryIterator.hasNext()) {
            final Map.Entry entry = entryIterator.next();
            builder.append(entry.toString());
            if (entryIterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
