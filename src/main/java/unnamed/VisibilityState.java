package unnamed;

/** Compose animation's EnterExitState. */
public enum VisibilityState {
    PreEnter,
    Visible,
    PostExit
}
