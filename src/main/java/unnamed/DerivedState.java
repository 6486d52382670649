/*
 * Lazily computed snapshot state whose value comes from a calculation and is cached in a
 * DerivedStateRecord, together with the state objects it read and the nesting depth of each read.
 * getValue reports a read of this object to the current snapshot, then asks recalculate for a
 * record valid in that snapshot. calculate does the same without the report and without replaying
 * dependencies. recalculate reuses a record that isValid, and otherwise reruns the calculation
 * under SnapshotKt.observe. A thread-local Counter in SnapshotState.slot tracks nesting, and the
 * current observers are retained before each pass and released after it.
 */
package unnamed;

public final class DerivedState extends StateObject implements AnimationState {
    public final Action context;
    public final EquivalencePolicy policy;
    public DerivedStateRecord record;

    /**
     * The first record is stamped with the id of the snapshot that is current at construction.
     */
    public DerivedState(Action context, EquivalencePolicy policy) {
        this.context = context;
        this.policy = policy;
        TraceSection currentSnapshot = TraceProvider.currentSnapshot();
        DerivedStateRecord derivedStateRecord = new DerivedStateRecord(currentSnapshot.getId());
        this.record = derivedStateRecord;
    }

    @Override // unnamed.StateObject
    public final StateRecord getRecord() {
        return this.record;
    }

    @Override // unnamed.StateObject
    public final void setRecord(StateRecord value) {
        this.record = (DerivedStateRecord) value;
    }

    /**
     * Returns the given record while it is still valid. Otherwise it holds a fresh result: either
     * the same record with new dependencies, when the policy finds the new value equivalent, or a
     * writable copy carrying the new value.
     */
    public final DerivedStateRecord recalculate(DerivedStateRecord derivedState, TraceSection snapshot, boolean calculateNow, Action calculation) {
        DerivedStateRecord result = derivedState;
        if (derivedState.isValid(this, snapshot)) {
            if (calculateNow) {
                ObjectList currentObservers = DerivedStateObservers.currentObservers();
                Object[] objArr = currentObservers.items;
                int size = currentObservers.size;
                // Each observer retained here is released in the finally block, even if a read
                // callback throws.
                for (int i = 0; i < size; i++) {
                    ((RefCountAdjuster) objArr[i]).retain();
                }
                try {
                    ObjectIntMap dependencies = derivedState.dependencies;
                    ThreadLocalSlot threadLocalSlot = SnapshotState.slot;
                    // The Counter is created lazily, once per thread.
                    Counter threadObject = (Counter) threadLocalSlot.get();
                    if (threadObject == null) {
                        threadObject = new Counter();
                        threadLocalSlot.set(threadObject);
                    }
                    int observeCount = threadObject.count;
                    Object[] keys = dependencies.keys;
                    int[] values = dependencies.values;
                    long[] metadata = dependencies.metadata;
                    // Scans the dependency map's metadata directly: each long holds eight one-byte
                    // slot tags. When the metadata has fewer than two longs, nothing is scanned.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // groups whose slots are all empty or deleted are skipped
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group before the last gives 8 slots; for the last group ~0
                                // >>> 31 is 1, giving 7. Example with lastGroup 2: group 0 gives
                                // ~(-2) = 1, which shifts to 0, so 8 slots.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A tag below 128 has its high bit clear, which marks a full
                                    // slot.
                                    if ((slots & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = keys[index];
                                        int depth = values[index];
                                        StateObjectImpl dependency = (StateObjectImpl) key;
                                        // Each dependency is reported to the snapshot's read
                                        // callback with the counter set to the outer count plus
                                        // the depth stored for it.
                                        threadObject.count = observeCount + depth;
                                        ActionCallback callback = snapshot.callback();
                                        if (callback != null) {
                                            callback.handle(dependency);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                // Only the last group is short, so this ends the scan.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Puts the caller's count back after the replay.
                    threadObject.count = observeCount;
                } finally {
                    Object[] finishedObservers = currentObservers.items;
                    int finishedSize = currentObservers.size;
                    for (int i = 0; i < finishedSize; i++) {
                        ((RefCountAdjuster) finishedObservers[i]).release();
                    }
                }
            }
            return derivedState;
        }
        // A fresh map collects this run's dependencies.
        ObjectIntMap objectIntMap = new ObjectIntMap();
        ThreadLocalSlot threadLocalSlot = SnapshotState.slot;
        Counter threadObject = (Counter) threadLocalSlot.get();
        if (threadObject == null) {
            threadObject = new Counter();
            threadLocalSlot.set(threadObject);
        }
        int observeCount = threadObject.count;
        ObjectList currentObservers = DerivedStateObservers.currentObservers();
        Object[] objArr = currentObservers.items;
        int size = currentObservers.size;
        for (int i = 0; i < size; i++) {
            ((RefCountAdjuster) objArr[i]).retain();
        }
        // Reads inside the calculation count one level deeper than the caller.
        int nestedCount = observeCount + 1;
        Object it;
        try {
            threadObject.count = nestedCount;
            it = SnapshotKt.observe(new FlowPlacer(this, threadObject, objectIntMap, observeCount), calculation);
            threadObject.count = observeCount;
        } finally {
            Object[] finishedObservers = currentObservers.items;
            int finishedSize = currentObservers.size;
            for (int i = 0; i < finishedSize; i++) {
                ((RefCountAdjuster) finishedObservers[i]).release();
            }
        }
        Object lock = TraceProvider.lock;
        synchronized (lock) {
            TraceSection currentSnapshot = TraceProvider.currentSnapshot();
            Object obj2 = derivedState.value;
            EquivalencePolicy equivalencePolicy;
            // When a previous value exists and the policy finds the new one equivalent, the old
            // record and its value stay. Only the dependencies and calculatedSnapshot change, so
            // readers see no new value.
            if (obj2 != DerivedStateRecord.UNSET && (equivalencePolicy = this.policy) != null && equivalencePolicy.equivalent(it, obj2)) {
                derivedState.dependencies = objectIntMap;
                derivedState.calculatedSnapshot = derivedState.calculate(this, currentSnapshot);
            } else {
                DerivedStateRecord current = this.record;
                StateRecord obj;
                // Re-entering the same monitor is allowed because Java monitors are reentrant. The
                // writable record copies this.record and is then given the new dependencies and
                // value.
                synchronized (lock) {
                    obj = TraceProvider.writableRecord(current, this);
                    obj.assign(current);
                    obj.snapshotId = currentSnapshot.getId();
                }
                result = (DerivedStateRecord) obj;
                result.dependencies = objectIntMap;
                result.calculatedSnapshot = result.calculate(this, currentSnapshot);
                result.value = it;
            }
        }
        Counter counter2 = (Counter) SnapshotState.slot.get();
        // Only when the counter is back at 0 are writes notified and validSnapshotId and
        // validWriteCount stamped.
        if (counter2 != null && counter2.count == 0) {
            TraceProvider.currentSnapshot().notifyWrites();
            synchronized (lock) {
                TraceSection currentSnapshot3 = TraceProvider.currentSnapshot();
                result.validSnapshotId = currentSnapshot3.getId();
                result.validWriteCount = currentSnapshot3.getWriteCount();
            }
            return result;
        }
        return result;
    }

    @Override // unnamed.AnimationState
    public final Object getValue() {
        // Reporting this object as read lets observers depend on the derived state itself.
        // calculateNow true also replays its dependencies.
        ActionCallback callback = TraceProvider.currentSnapshot().callback();
        if (callback != null) {
            callback.handle(this);
        }
        TraceSection currentSnapshot = TraceProvider.currentSnapshot();
        DerivedStateRecord current = (DerivedStateRecord) TraceProvider.readable(this.record, currentSnapshot);
        return recalculate(current, currentSnapshot, true, this.context).value;
    }

    /**
     * Reports no read and does not replay dependencies.
     */
    public final DerivedStateRecord calculate() {
        TraceSection currentSnapshot = TraceProvider.currentSnapshot();
        return recalculate((DerivedStateRecord) TraceProvider.readable(this.record, currentSnapshot), currentSnapshot, false, this.context);
    }

    @Override
    public final String toString() {
        String str;
        DerivedStateRecord second = (DerivedStateRecord) TraceProvider.current(this.record);
        StringBuilder sb = new StringBuilder("DerivedState(value=");
        DerivedStateRecord current = (DerivedStateRecord) TraceProvider.current(this.record);
        TraceSection currentSnapshot = TraceProvider.currentSnapshot();
        // Formatting never triggers a calculation: an invalid record prints as
        // DerivedState(value=<Not calculated>)@ followed by the hash code.
        if (current.isValid(this, currentSnapshot)) {
            str = String.valueOf(current.value);
        } else {
            str = "<Not calculated>";
        }
        sb.append(str);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }
}
