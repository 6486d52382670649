package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Compose's GroupIterator: the groups from start up to end, each next one past the last one's size. */
public final class RangeIterator implements Iterator, MappedMarker {
    public final RangeBuffer buffer;
    public final int end;
    public int index;

    public RangeIterator(RangeBuffer buffer, int start, int end) {
        this.buffer = buffer;
        this.index = start;
        this.end = end;
    }

    @Override
    public boolean hasNext() {
        return index < end;
    }

    @Override
    public Object next() {
        if (index >= end) {
            throw new NoSuchElementException();
        }
        int group = index;
        index += buffer.data[group * 5 + 3];
        return group;
    }
}
