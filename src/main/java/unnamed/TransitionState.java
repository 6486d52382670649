package unnamed;

/** Compose animation's Transition.Segment: a change from one state to another. */
public final class TransitionState {
    public final Object initialState;
    public final Object targetState;

    public TransitionState(Object initialState, Object targetState) {
        this.initialState = initialState;
        this.targetState = targetState;
    }

    /** Whether this segment goes from initial to target (Segment.isTransitioningTo). */
    public boolean matches(Object initial, Object target) {
        return initial == initialState && target == targetState;
    }
}
