package unnamed;

/** A state a calculation can read (Compose's StateObject as a dependency). */
public interface StateObjectImpl {
    StateRecord getRecord();
}
