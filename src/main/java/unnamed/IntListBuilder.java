package unnamed;

import androidx.collection.MutableIntList;

/** androidx.collection's MutableIntList as a builder of ints. */
public final class IntListBuilder {
    public final MutableIntList list;

    public IntListBuilder(int capacity) {
        this.list = new MutableIntList(capacity);
    }

    public boolean add(int value) {
        return list.add(value);
    }
}
