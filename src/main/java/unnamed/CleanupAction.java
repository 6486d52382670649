package unnamed;

/** The cleanup a CleanupTracker queues on every lifecycle event (kind and its argument). */
public final class CleanupAction {
    public final int kind;
    public final Object argument;

    public CleanupAction(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }
}
