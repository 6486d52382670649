/*
 * Wraps Compose's float animation so callers give only target, spec and label.
 */
package unnamed;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** animateFloatAsState(targetValue, animationSpec, label). */
public final class Animations {
    private Animations() {
    }

    public static State animateFloat(float target, AnimationSpec spec, String label, Composer composer, int changed) {
        // The mask 20 sets the bits for the threshold and finish listener, so Kotlin uses their
        // defaults and the 0.01F and null passed here are ignored.
        return AnimateAsStateKt.animateFloatAsState(target, spec, 0.01F, label, null, composer, changed, 20);
    }
}
