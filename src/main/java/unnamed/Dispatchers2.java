package unnamed;

/** Compose animation's EnterTransition as VisibilityAnimationValue reads it: its effects. */
public final class Dispatchers2 {
    public final TransitionStyles styles;

    public Dispatchers2(TransitionStyles styles) {
        this.styles = styles;
    }
}
