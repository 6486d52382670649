/*
 * Batches invalidation requests. scheduleInvalidation queues an invalidateNodes callback in the
 * owner's pendingCallbacks and sets invalidated, so later calls return at once until that callback
 * runs and clears the flag.
 */
package unnamed;

public final class InvalidationScheduler {
    public boolean invalidated;
    public final AppComponents owner;
    public final TreeOwner scheduler;
    public final ArrayMapStorage dirtyNodes;
    public final ArrayMapStorage pendingNodes;

    public InvalidationScheduler(TreeOwner treeOwner, AppComponents appComponents) {
        this.scheduler = treeOwner;
        this.owner = appComponents;
        int defaultCapacity = ScatterDefaults.capacity;
        this.dirtyNodes = new ArrayMapStorage();
        this.pendingNodes = new ArrayMapStorage();
    }

    public final void scheduleInvalidation() {
        if (this.invalidated) {
            return;
        }
        NodeInvalidator nodeInvalidator = new NodeInvalidator(0, this, InvalidationScheduler.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 2);
        CallbackList callbacks = this.owner.pendingCallbacks;
        // Register the callback only once
        if (callbacks.indexOf(nodeInvalidator) < 0) {
            callbacks.add(nodeInvalidator);
        }
        // The flag is set even when an equal callback was already queued, so the batch stays
        // closed until invalidateNodes runs.
        this.invalidated = true;
    }

    /** The registered callback: ends the batch, so the next scheduleInvalidation registers again (the node walk is Compose's own). */
    public final void invalidateNodes() {
        this.invalidated = false;
    }
}
