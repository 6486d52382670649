package unnamed;

import androidx.collection.IntSet;
import androidx.collection.MutableIntSet;

/** androidx.collection's IntSet made from a built list of ints. */
public final class IntSets {
    private IntSets() {
    }

    public static IntSet of(IntListBuilder builder) {
        MutableIntSet set = new MutableIntSet(builder.list.getSize());
        for (int i = 0; i < builder.list.getSize(); i++) {
            set.add(builder.list.get(i));
        }
        return set;
    }
}
