package unnamed;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

/**
 * MutableScatterSet's mutable-set iterator: walks the full slots (ByteScanCoroutine's sequence),
 * remembering the slot of the element last returned so that remove() can drop it.
 */
public final class ByteSink implements Iterator<Object> {
    public final HashSetView owner;
    public int index = -1;
    private final Iterator<Object> elements;

    public ByteSink(HashSetView owner) {
        this.owner = owner;
        this.elements = SequencesKt.iterator(ByteScanCoroutineKt.ByteScanCoroutine(owner, this));
    }

    @Override
    public boolean hasNext() {
        return elements.hasNext();
    }

    @Override
    public Object next() {
        return elements.next();
    }

    @Override
    public void remove() {
        if (index != -1) {
            owner.store.removeAt(index);
            index = -1;
        }
    }
}
