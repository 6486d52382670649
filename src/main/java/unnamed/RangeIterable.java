/*
 * Iterates the entries that follow one record in a RangeBuffer and fails fast: iterator raises
 * Errors.throwConcurrentModification if the buffer's modCount has changed since this view was
 * made.
 */
package unnamed;

import java.util.Iterator;

public final class RangeIterable implements IndexedSource, Iterable, MappedMarker {
    public final int expectedModCount;
    public final RangeBuffer buffer;
    public final int start;

    public RangeIterable(RangeBuffer rangeBuffer, int i, int i2) {
        this.buffer = rangeBuffer;
        this.start = i;
        this.expectedModCount = i2;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof RangeIterable) && ((RangeIterable) other).start == this.start && ((RangeIterable) other).expectedModCount == this.expectedModCount && ((RangeIterable) other).buffer == this.buffer;
    }

    @Override
    public final int hashCode() {
        return (this.buffer.hashCode() * 31) + this.start;
    }

    @Override
    public final Iterator iterator() {
        if (this.buffer.modCount != this.expectedModCount) {
            Errors.throwConcurrentModification();
        }
        int i = this.start;
        this.buffer.ensure(i);
        // Records are five ints wide and slot 3 of the start record holds a length. For example,
        // start 2 with data[13] = 4 passes bounds 3 and 6 to the RangeIterator.
        return new RangeIterator(this.buffer, i + 1, this.buffer.data[(i * 5) + 3] + i);
    }
}
