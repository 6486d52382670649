/*
 * Walks a VectorBuilder in both directions as a list iterator. Elements below rootSize are read
 * through a LeafIterator over the trie in root, and the rest come from the tail array. Every
 * operation first compares the builder's mod count with the count stored after this iterator's own
 * last change. lastReturned holds the index last passed by next or previous, which remove and set
 * need, and add and remove clear it. After any change made through the iterator, the leaf iterator
 * is rebuilt from the current root.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class PersistentVectorIterator
extends IndexedListIterator {
    public final VectorBuilder vector;
    /**
     * Builder mod count as of this iterator's last change; a mismatch means someone else changed
     * the builder.
     */
    public int expectedModCount;
    public int lastReturned;
    public LeafIterator leafIterator;

    public PersistentVectorIterator(VectorBuilder vector, int index) {
        super(index, vector.size);
        this.vector = vector;
        this.expectedModCount = vector.getModCount();
        // A value of -1 means there is no element for remove or set to act on.
        this.lastReturned = -1;
        this.resetLeafIterator();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    // Rebuilds the iterator over the trie part, or clears it when all elements live in the tail.
    public final void resetLeafIterator() {
        Object[] root = this.vector.root;
        if (root == null) {
            this.leafIterator = null;
            return;
        }
        // Rounds size - 1 down to a multiple of 32 to get the count held in the trie. Size 70
        // gives 64, so indexes 64 to 69 are in the tail; size 64 gives 32, so the tail always
        // keeps between 1 and 32 elements.
        int rootSize = this.vector.size - 1 & 0xFFFFFFE0;
        // A cursor inside the tail clamps to rootSize, so the leaf iterator waits at the end of
        // the trie.
        int startIndex = Math.min(this.index, rootSize);
        // Each trie level takes 5 bits of shift; a rootShift of 5 gives a height of 2.
        int height = this.vector.rootShift / 5 + 1;
        LeafIterator iterator = this.leafIterator;
        // An existing LeafIterator is reset in place, and its path array is only replaced when it
        // is too short for the new height.
        if (iterator == null) {
            this.leafIterator = new LeafIterator(root, startIndex, rootSize, height);
        } else {
            iterator.index = startIndex;
            iterator.size = rootSize;
            iterator.height = height;
            if (iterator.path.length < height) {
                iterator.path = new Object[height];
            }
            iterator.path[0] = root;
            // No trie element exists at rootSize itself, so a cursor at the end fills the path for
            // the last trie element and marks the right edge.
            int atEnd = startIndex == rootSize ? 1 : 0;
            iterator.atRightEdge = atEnd != 0;
            iterator.fillPath(startIndex - atEnd, 1);
        }
    }

    @Override
    public final void add(Object element) {
        this.checkForComodification();
        // The element goes in at the cursor and the cursor moves past it. Size and mod count are
        // then re-read, and lastReturned is cleared so that remove or set right after add throws.
        this.vector.add(this.index, element);
        ++this.index;
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturned = -1;
        this.resetLeafIterator();
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            this.lastReturned = this.index;
            LeafIterator iterator = this.leafIterator;
            VectorBuilder builder = this.vector;
            // Without a leaf iterator, every element is in the tail, and the list index equals the
            // tail index.
            if (iterator == null) {
                Object[] tail = builder.tail;
                int current = this.index;
                this.index = current + 1;
                return tail[current];
            }
            if (iterator.hasNext()) {
                ++this.index;
                return iterator.next();
            }
            // Once the trie is used up, the tail index is the list index minus the trie size: with
            // rootSize 64, index 66 reads tail[2].
            Object[] tail = builder.tail;
            int current = this.index++;
            return tail[current - iterator.size];
        }
        Exhaustive.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            this.lastReturned = this.index - 1;
            LeafIterator iterator = this.leafIterator;
            VectorBuilder builder = this.vector;
            if (iterator == null) {
                Object[] tail = builder.tail;
                int current = this.index - 1;
                this.index = current;
                return tail[current];
            }
            int rootSize = iterator.size;
            // A cursor above rootSize means element index - 1 is in the tail; at or below it, the
            // previous element comes from the trie.
            if (this.index > rootSize) {
                Object[] tail = builder.tail;
                int current = this.index - 1;
                this.index = current;
                return tail[current - rootSize];
            }
            int current = this.index;
            this.index = current - 1;
            return iterator.previous();
        }
        Exhaustive.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
        this.vector.removeAt(this.lastReturned);
        int removedIndex = this.lastReturned;
        // After next, the removed index is below the cursor, so the cursor steps back onto the
        // freed slot. After previous, the removed index equals the cursor, which stays put.
        if (removedIndex < this.index) {
            this.index = removedIndex;
        }
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturned = -1;
        this.resetLeafIterator();
    }

    @Override
    public final void set(Object element) {
        this.checkForComodification();
        int position = this.lastReturned;
        if (position == -1) {
            throw new IllegalStateException();
        }
        // The size does not change, but the mod count is re-read and the leaf iterator is rebuilt
        // from the current root. lastReturned is kept, so set can be called again.
        this.vector.set(position, element);
        this.expectedModCount = this.vector.getModCount();
        this.resetLeafIterator();
    }
}
