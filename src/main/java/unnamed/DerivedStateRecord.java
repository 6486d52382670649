package unnamed;

/**
 * Compose's DerivedSnapshotState.ResultRecord: the cached value, the dependencies it was computed
 * from (with their read depth), and what it is valid for (a snapshot id and write count, or the
 * dependencies' records unchanged).
 */
public final class DerivedStateRecord extends StateRecord {
    public static final Object UNSET = new Object();

    public Object value = UNSET;
    public ObjectIntMap dependencies = new ObjectIntMap();
    public int calculatedSnapshot;
    public int validSnapshotId;
    public int validWriteCount;

    public DerivedStateRecord(int snapshotId) {
        super(snapshotId);
    }

    public boolean isValid(DerivedState state, TraceSection snapshot) {
        boolean sameSnapshot;
        synchronized (TraceProvider.lock) {
            sameSnapshot = validSnapshotId == snapshot.getId() && validWriteCount == snapshot.getWriteCount();
        }
        return value != UNSET && (sameSnapshot || calculatedSnapshot == calculate(state, snapshot));
    }

    /** A hash of the dependencies' current records (changes when any of them changed). */
    public int calculate(DerivedState state, TraceSection snapshot) {
        int hash = 7;
        Object[] keys = dependencies.keys;
        long[] metadata = dependencies.metadata;
        for (int i = 0; i < keys.length; i++) {
            if ((metadata[i >> 3] >> ((i & 7) << 3) & 0xffL) < 0x80L && keys[i] instanceof StateObjectImpl) {
                StateRecord record = ((StateObjectImpl) keys[i]).getRecord();
                hash = hash * 31 + System.identityHashCode(record);
                hash = hash * 31 + (record != null ? record.snapshotId : 0);
            }
        }
        return hash;
    }

    @Override
    public void assign(StateRecord value) {
        DerivedStateRecord other = (DerivedStateRecord) value;
        this.dependencies = other.dependencies;
        this.value = other.value;
        this.calculatedSnapshot = other.calculatedSnapshot;
    }

    @Override
    public StateRecord create() {
        return new DerivedStateRecord(snapshotId);
    }
}
