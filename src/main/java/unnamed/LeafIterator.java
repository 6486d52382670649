package unnamed;

import java.util.NoSuchElementException;

/**
 * kotlinx.collections.immutable's TrieIterator: walks the leaves of a persistent vector's trie
 * (32-way nodes, 5 bits of the index per level), keeping the path from the root to the current
 * leaf; atRightEdge marks a cursor past the last element.
 */
public final class LeafIterator extends IndexedListIterator {
    public int height;
    public Object[] path;
    public boolean atRightEdge;

    public LeafIterator(Object[] root, int index, int size, int height) {
        super(index, size);
        this.height = height;
        this.path = new Object[height];
        this.path[0] = root;
        this.atRightEdge = index == size;
        fillPath(index - (atRightEdge ? 1 : 0), 1);
    }

    private static int indexSegment(int index, int shift) {
        return (index >> shift) & 31;
    }

    /** Fills the path from startLevel down to the leaf that holds index. */
    public void fillPath(int index, int startLevel) {
        int shift = (height - startLevel) * 5;
        for (int level = startLevel; level < height; level++) {
            path[level] = ((Object[]) path[level - 1])[indexSegment(index, shift)];
            shift -= 5;
        }
    }

    /** Refills the path where the cursor has crossed into another leaf (its low segments equal to the given one). */
    private void fillPathIfNeeded(int segment) {
        int level = 0;
        while (indexSegment(index, level * 5) == segment) {
            level++;
        }
        if (level > 0) {
            fillPath(index, height - level);
        }
    }

    private Object elementAtCurrentIndex() {
        return ((Object[]) path[height - 1])[index & 31];
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = elementAtCurrentIndex();
        index++;
        if (index == size) {
            atRightEdge = true;
            return result;
        }
        fillPathIfNeeded(0);
        return result;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
        if (atRightEdge) {
            atRightEdge = false;
            return elementAtCurrentIndex();
        }
        fillPathIfNeeded(31);
        return elementAtCurrentIndex();
    }
}
