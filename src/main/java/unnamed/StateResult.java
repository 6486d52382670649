package unnamed;

/** One step of DocStateMachine: the state, why, and how long the page has been held still. */
public final class StateResult {
    public final DocState state;
    public final String reason;
    public final long heldMs;

    public StateResult(DocState state, String reason, long heldMs) {
        this.state = state;
        this.reason = reason;
        this.heldMs = heldMs;
    }
}
