/*
 * A concurrent-list segment with SEGMENT_SIZE slots in an AtomicReferenceArray. Cancelling a slot
 * overwrites it with the CANCELLED marker and then notifies the base class through onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ConcurrentSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int channels) {
        super(id, prev, channels);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void setSlot(int index, AppCoroutineScope value) {
        // The value argument is ignored; the slot always becomes CANCELLED, whatever it held.
        MarkerSymbol cancelled = SemaphoreConstants.CANCELLED;
        this.slots.set(index, cancelled);
        this.onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + "]";
    }
}
