package unnamed;

/** Compose's StateRecord: a state's value as of a snapshot. */
public abstract class StateRecord {
    public int snapshotId;

    protected StateRecord(int snapshotId) {
        this.snapshotId = snapshotId;
    }

    public abstract void assign(StateRecord value);

    public abstract StateRecord create();
}
