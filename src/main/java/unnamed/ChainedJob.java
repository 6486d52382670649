/*
 * Records one select-clause registration: its owning builder, key, schedulers, data and clause
 * result. cancel() undoes whatever is stored in pending. A ConcurrentSegment gets slot index
 * marked through setSlot, using the owner's context cast to AppCoroutineScope. A DisposableHandle
 * is disposed. Any other value, including null, is left alone.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class ChainedJob {
    public final SelectBuilderImpl owner;
    public final Object key;
    public final Scheduler first;
    public final Scheduler second;
    public final Object data;
    public final ClauseResult flow;
    public final Scheduler next;
    public int index;
    /**
     * Set outside this class; cancel inspects its runtime type to decide how to release it.
     */
    public Object pending;

    public ChainedJob(SelectBuilderImpl owner, Object key, Scheduler first, Scheduler second, MarkerSymbol data, ClauseResult flow, Scheduler next) {
        this.owner = owner;
        this.key = key;
        this.first = first;
        this.second = second;
        this.data = data;
        this.flow = flow;
        this.next = next;
        // Starts at -1. It is passed to setSlot only when pending holds a segment.
        this.index = -1;
    }

    public final void cancel() {
        Object handle = this.pending;
        if(handle instanceof ConcurrentSegment) {
            ((ConcurrentSegment)handle).setSlot(this.index, (AppCoroutineScope) this.owner.getContext());
            return;
        }
        DisposableHandle disposable = handle instanceof DisposableHandle ? ((DisposableHandle)handle) : null;
        if(disposable != null) {
            disposable.dispose();
        }
    }
}
