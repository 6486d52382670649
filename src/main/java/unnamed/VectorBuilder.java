package unnamed;

/**
 * kotlinx.collections.immutable's PersistentVectorBuilder as PersistentVectorIterator reads it: the
 * trie root (null while every element is in the tail), its shift, the tail, the size and the mod
 * count, and the edits the iterator makes (the builder's own trie edits are not
 * in the program, so a subclass writes them).
 */
public abstract class VectorBuilder {
    public Object[] root;
    public int rootShift;
    public Object[] tail;
    public int size;
    public int modCount;

    public int getSize() {
        return size;
    }

    public int getModCount() {
        return modCount;
    }

    public abstract void add(int index, Object element);

    public abstract Object removeAt(int index);

    public abstract Object set(int index, Object element);
}
