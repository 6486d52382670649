package unnamed;

/**
 * kotlinx.coroutines' Segment (a node of the lock-free list of slots a semaphore or channel waits
 * in) as the code extends it: its id, previous segment and pointer count; setSlot is
 * onCancellation (the slot's waiter was cancelled) and onSlotCleaned counts the cleaned slots
 * (the list's removal of cleaned segments is not here).
 */
public abstract class ConcurrentSegment {
    public final long id;
    public ConcurrentSegment prev;
    public int cleanedAndPointers;

    protected ConcurrentSegment(long id, ConcurrentSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract int getSegmentSize();

    public abstract void setSlot(int index, AppCoroutineScope context);

    /** One more slot is cleaned. */
    public void onSlotCleaned() {
        cleanedAndPointers++;
    }
}
