/*
 * Exposes an ArrayMapStorage as a java.util.Set. Reads go through view and writes through store;
 * the constructor sets both to the same storage, so each sees the other's changes. Bulk add,
 * remove and retain compare the size before and after to decide their result. removeAll and
 * retainAll work on the storage's open-addressed table directly, reading eight one-byte control
 * slots from each 64-bit word.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

public final class HashSetView implements MutableCollectionMarker, Set, MappedMarker {
    public final ArrayMapStorage view;
    public final ArrayMapStorage store;

    public HashSetView(ArrayMapStorage storage) {
        this.view = storage;
        this.store = storage;
    }

    @Override
    public final boolean add(Object obj) {
        return this.store.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        ArrayMapStorage storage = this.store;
        int size = storage.size;
        for (Object o : collection) {
            storage.put(o);
        }
        return size != storage.size;
    }

    @Override
    public final void clear() {
        this.store.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return this.view.contains(value);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.view.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        // Requires the exact class, so another Set implementation holding the same elements is
        // never equal.
        if (this == other) {
            return true;
        }
        return (other == null || HashSetView.class != other.getClass()) ? false : this.view.equals(((HashSetView) other).view);
    }

    @Override
    public final int hashCode() {
        return this.view.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.view.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ByteSink(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.store.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ArrayMapStorage storage = this.store;
        int size = storage.size;
        for (Object element : (Iterable) collection) {
            // Probe the open-addressed table, eight control bytes per group
            int hash = (element != null ? element.hashCode() : 0) * -862048943;
            // The scrambled hash is folded and then split: the low 7 bits form the tag kept in a
            // control byte, and the higher bits, ANDed with capacity, pick the start index.
            hash ^= hash << 16;
            int tag = hash & 0x7f;
            int mask = storage.capacity;
            int probeIndex = (hash >>> 7) & mask;
            int probeOffset = 0;
            int slot = -1;
            search:
            while (true) {
                long[] control = storage.control;
                int word = probeIndex >> 3;
                int shift = (probeIndex & 7) << 3;
                // Loads the eight control bytes starting at probeIndex even when it is not
                // word-aligned; when shift is 0 the sign mask zeroes the control[word + 1] part,
                // since Java treats a 64-bit shift as no shift.
                long group = ((control[word + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | (control[word] >>> shift);
                long matchBits = (tag * 72340172838076673L) ^ group;
                // Bytes equal to the tag become zero after the XOR, and the zero-byte test sets
                // their high bits; the key comparison below rules out false hits.
                long candidates = ~matchBits & (matchBits - 72340172838076673L) & 0x8080808080808080L;
                while (candidates != 0L) {
                    // Trailing zeros divided by 8 give the byte position, e.g. a hit in byte 2
                    // with probeIndex 5 is slot 7.
                    int index = ((Long.numberOfTrailingZeros(candidates) >> 3) + probeIndex) & mask;
                    if (Intrinsics.areEqual(storage.keys[index], element)) {
                        slot = index;
                        break search;
                    }
                    candidates &= candidates - 1L;
                }
                // An empty slot in the group ends the search
                if ((group & (~group << 6) & 0x8080808080808080L) != 0L) {
                    break;
                }
                probeOffset += 8;
                probeIndex = (probeIndex + probeOffset) & mask;
            }
            if (slot >= 0) {
                storage.removeAt(slot);
            }
        }
        return size != storage.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMapStorage storage = this.store;
        Object[] objectArr = storage.keys;
        int i = storage.size;
        long[] jArr = storage.control;
        int length = jArr.length - 2;
        if (length >= 0) {
            for (int i2 = 0; i2 <= length; i2++) {
                long j = jArr[i2];
                // Skip groups with no occupied slot
                if (((~j << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    // Every word yields 8 slots except the last one scanned, where this expression
                    // gives 7.
                    int i3 = 8 - ((~(i2 - length)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        // A control byte below 128 marks an occupied slot at index i2 * 8 + i4,
                        // e.g. word 2, byte 3 is slot 19.
                        if ((j & 255) < 128) {
                            int i5 = (i2 << 3) + i4;
                            if (!CollectionsKt.contains((Iterable) collection, objectArr[i5])) {
                                // j is a local copy, so removing slots during the loop does not
                                // change the bytes still being read from it.
                                this.store.removeAt(i5);
                            }
                        }
                        j >>= 8;
                    }
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i2 == length) {
                    break;
                }
            }
        }
        return i != this.store.size;
    }

    @Override
    public final int size() {
        return this.store.size;
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public final String toString() {
        return this.view.toString();
    }
}
