package unnamed;

/** The effects of an enter or exit transition (Compose animation's TransitionData, as the visibility lambdas read it). */
public final class TransitionStyles {
    public final ColorStyle color;
    public final AlphaStyle alpha;

    public TransitionStyles(ColorStyle color, AlphaStyle alpha) {
        this.color = color;
        this.alpha = alpha;
    }
}
