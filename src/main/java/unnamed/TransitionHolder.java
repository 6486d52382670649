package unnamed;

/** Compose animation's ExitTransition as VisibilityAnimationValue reads it: its effects. */
public final class TransitionHolder {
    public final TransitionStyles styles;

    public TransitionHolder(TransitionStyles styles) {
        this.styles = styles;
    }
}
