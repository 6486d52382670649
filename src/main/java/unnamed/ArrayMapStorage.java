package unnamed;

import androidx.collection.MutableScatterSet;

/**
 * androidx.collection's MutableScatterSet as the app's inlined probes read it: a real
 * MutableScatterSet whose table (control bytes, keys, capacity, size) is mirrored in these fields
 * after every change, so a probe reads the set's own layout.
 */
public final class ArrayMapStorage {
    public final MutableScatterSet<Object> set;
    public long[] control;
    public Object[] keys;
    public int capacity;
    public int size;

    public ArrayMapStorage() {
        this.set = new MutableScatterSet<>();
        sync();
    }

    private void sync() {
        control = set.metadata;
        keys = set.elements;
        capacity = set._capacity;
        size = set._size;
    }

    public boolean add(Object element) {
        boolean added = set.add(element);
        sync();
        return added;
    }

    /** plusAssign: adds the element. */
    public void put(Object element) {
        set.add(element);
        sync();
    }

    public boolean remove(Object element) {
        boolean removed = set.remove(element);
        sync();
        return removed;
    }

    public void removeAt(int index) {
        set.removeElementAt(index);
        sync();
    }

    public void clear() {
        set.clear();
        sync();
    }

    public boolean contains(Object element) {
        return set.contains(element);
    }

    public boolean isEmpty() {
        return set.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArrayMapStorage && set.equals(((ArrayMapStorage) other).set);
    }

    @Override
    public int hashCode() {
        return set.hashCode();
    }

    @Override
    public String toString() {
        return set.toString();
    }
}
