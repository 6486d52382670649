/*
 * Walks a linked chain of map nodes from a start node up to an expected end, returning each node
 * as the entry. Kind 0 follows next links, and any other kind follows prev links. Through
 * onRemoved it shifts its pointers off a node being removed, so the walk goes on over the nodes
 * that remain.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * SafeIterableMap's ListIterator: walks from start to the expected end (kind 0 forward along next,
 * any other kind backward along prev) and stays valid when nodes are removed meanwhile.
 */
public final class EntryIterator implements Iterator<Map.Entry>, RemovalListener {
    public final int kind;
    public MapNode expectedEnd;
    public MapNode nextNode;

    public EntryIterator(MapNode start, MapNode expectedEnd, int kind) {
        this.kind = kind;
        this.expectedEnd = expectedEnd;
        this.nextNode = start;
    }

    private MapNode forward(MapNode node) {
        return kind == 0 ? node.next : node.prev;
    }

    private MapNode backward(MapNode node) {
        return kind == 0 ? node.prev : node.next;
    }

    /**
     * Gives null once the end has just been returned, which makes hasNext false next time.
     */
    private MapNode following() {
        if (nextNode == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextNode);
    }

    @Override
    public void onRemoved(MapNode node) {
        // When the only node left is removed, both pointers clear and the walk ends. Otherwise the
        // end is stepped back before next is moved, so following compares against the new end.
        // With next at B on A, B, C, removing B moves next to C.
        if (expectedEnd == node && node == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextNode == node) {
            nextNode = following();
        }
    }

    @Override
    public boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public Map.Entry next() {
        MapNode result = nextNode;
        nextNode = following();
        return result;
    }
}
