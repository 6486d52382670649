package unnamed;

/**
 * Variant 0 switches to CaptureMode.Front and every other variant switches to Back.
 */
public final class FacingFlipAction implements Action {
    public final AnimationState captureFacingState;
    public final FlipCounter flipCount;
    public final AnimationState facingState;
    public final int variant;

    public FacingFlipAction(AnimationState animationState, FlipCounter flipCounter, AnimationState animationState2, int i) {
        this.variant = i;
        this.captureFacingState = animationState;
        this.flipCount = flipCounter;
        this.facingState = animationState2;
    }

    @Override
    public final Object run() {
        switch (this.variant) {
            case 0:
                // Both branches clear the captured facing and bump the flip count. They differ
                // only in the target mode.
                this.captureFacingState.setValue(null);
                this.flipCount.set(this.flipCount.get() + 1);
                this.facingState.setValue(CaptureMode.Front);
                break;
            default:
                this.captureFacingState.setValue(null);
                this.flipCount.set(this.flipCount.get() + 1);
                this.facingState.setValue(CaptureMode.Back);
                break;
        }
        return jd3.a;
    }
}
