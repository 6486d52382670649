package unnamed;

/** A CleanupTracker's state. */
public interface CleanupState {
}
