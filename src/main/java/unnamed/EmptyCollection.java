/*
 * Provides one shared list that is always empty: size is zero and every get throws, while
 * AbstractList supplies iteration and equality and makes add and remove throw.
 */
package unnamed;

import java.util.AbstractList;

/** Kotlin's EmptyList under the merged program's name. */
public final class EmptyCollection extends AbstractList<Object> implements java.util.RandomAccess {
    public static final EmptyCollection INSTANCE = new EmptyCollection();

    private EmptyCollection() {
    }

    @Override
    public Object get(int index) {
        // Any index, zero included, is out of range.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
