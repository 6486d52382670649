/*
 * Flips the camera facing as an Action. Each call clears captureFacingState, increments flipCount
 * and sets facingState to Front for variant 0 or to Back for any other variant, then returns Unit.
 * The counter rises on every call, even when facingState already held that value.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class FacingFlipAction implements Action {
    public final MutableState captureFacingState;
    public final MutableIntState flipCount;
    public final MutableState facingState;
    public final int variant;

    public FacingFlipAction(MutableState animationState, MutableIntState flipCounter, MutableState animationState2, int i) {
        this.variant = i;
        this.captureFacingState = animationState;
        this.flipCount = flipCounter;
        this.facingState = animationState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The two branches differ only in the CaptureMode written.
                this.captureFacingState.setValue(null);
                this.flipCount.setIntValue(this.flipCount.getIntValue() + 1);
                this.facingState.setValue(CaptureMode.Front);
                break;
            default:
                this.captureFacingState.setValue(null);
                this.flipCount.setIntValue(this.flipCount.getIntValue() + 1);
                this.facingState.setValue(CaptureMode.Back);
                break;
        }
        return Unit.INSTANCE;
    }
}
