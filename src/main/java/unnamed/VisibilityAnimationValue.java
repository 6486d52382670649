/*
 * One callback class with four behaviours picked by variant, each mapping visibility transitions
 * to animation targets from the enter and exit styles. Variants 0 and 2 take a TransitionState and
 * return a color: the enter style's when moving from PreEnter to Visible, the exit style's when
 * moving from Visible to PostExit, and Colors.NONE otherwise. Variants 1 and 3 take a
 * VisibilityState and return a Float target for that state.
 */
package unnamed;

public final class VisibilityAnimationValue extends LambdaBase implements ActionCallback {
    public final int variant;
    public final Dispatchers2 enterState;
    public final TransitionHolder exitState;

    public VisibilityAnimationValue(Dispatchers2 dispatchers2, TransitionHolder transitionHolder, int i) {
        super(1);
        this.variant = i;
        this.enterState = dispatchers2;
        this.exitState = transitionHolder;
    }

    @Override
    public final Object invoke(Object transition) {
        ColorValue colorValueOf;
        Float fValueOf;
        float lambda;
        switch (this.variant) {
            case 0:
                TransitionState animationTransition = (TransitionState) transition;
                VisibilityState visibilityState = VisibilityState.Visible;
                if (animationTransition.matches(VisibilityState.PreEnter, visibilityState)) {
                    ColorStyle colorStyle = this.enterState.styles.color;
                    // A missing color style and a null value both fall back to Colors.NONE.
                    colorValueOf = colorStyle != null && colorStyle.value != null ? colorStyle.value : Colors.NONE;
                } else if (animationTransition.matches(visibilityState, VisibilityState.PostExit)) {
                    ColorStyle colorStyle2 = this.exitState.styles.color;
                    colorValueOf = colorStyle2 != null && colorStyle2.value != null ? colorStyle2.value : Colors.NONE;
                } else {
                    colorValueOf = Colors.NONE;
                }
                return colorValueOf;
            case 1:
                // The branches depend on VisibilityState's declaration order; reordering its
                // constants changes which style each state reads.
                switch (((VisibilityState) transition).ordinal()) {
                    case 0:
                        ColorStyle colorStyle3 = this.enterState.styles.color;
                        // Only presence matters here: an enter color style gives 0, no style gives
                        // 1, and the style's value is not read.
                        lambda = colorStyle3 != null ? 0.0f : 1.0f;
                        fValueOf = Float.valueOf(lambda);
                        break;
                    case 1:
                        // Ordinal 1 always targets 1.0.
                        fValueOf = Float.valueOf(1.0f);
                        break;
                    case 2:
                        ColorStyle colorStyle4 = this.exitState.styles.color;
                        lambda = colorStyle4 != null ? 0.0f : 1.0f;
                        fValueOf = Float.valueOf(lambda);
                        break;
                    default:
                        Exhaustive.fail();
                        fValueOf = null;
                        break;
                }
                return fValueOf;
            case 2:
                TransitionState animationTransition2 = (TransitionState) transition;
                VisibilityState visibilityState2 = VisibilityState.Visible;
                if (animationTransition2.matches(VisibilityState.PreEnter, visibilityState2)) {
                    AlphaStyle alphaStyle3 = this.enterState.styles.alpha;
                    // Unlike variant 0, an existing alpha style's color is returned as is, with no
                    // fallback for a null color.
                    colorValueOf = alphaStyle3 != null ? alphaStyle3.color : Colors.NONE;
                } else if (animationTransition2.matches(visibilityState2, VisibilityState.PostExit)) {
                    AlphaStyle alphaStyle4 = this.exitState.styles.alpha;
                    colorValueOf = alphaStyle4 != null ? alphaStyle4.color : Colors.NONE;
                } else {
                    colorValueOf = Colors.NONE;
                }
                return colorValueOf;
            default:
                switch (((VisibilityState) transition).ordinal()) {
                    case 0:
                        AlphaStyle alphaStyle5 = this.enterState.styles.alpha;
                        // The alpha value itself becomes the target, e.g. an enter alpha of 0.3
                        // gives 0.3, and a missing style gives 1.0.
                        lambda = alphaStyle5 != null ? alphaStyle5.value : 1.0f;
                        fValueOf = Float.valueOf(lambda);
                        break;
                    case 1:
                        fValueOf = Float.valueOf(1.0f);
                        break;
                    case 2:
                        AlphaStyle alphaStyle6 = this.exitState.styles.alpha;
                        lambda = alphaStyle6 != null ? alphaStyle6.value : 1.0f;
                        fValueOf = Float.valueOf(lambda);
                        break;
                    default:
                        Exhaustive.fail();
                        fValueOf = null;
                        break;
                }
                return fValueOf;
        }
    }
}
