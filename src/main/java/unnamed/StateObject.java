package unnamed;

/** Compose's StateObject: a state and its record. */
public abstract class StateObject implements StateObjectImpl {
    @Override
    public abstract StateRecord getRecord();

    public abstract void setRecord(StateRecord value);
}
