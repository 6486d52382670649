package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** Compose's standard easing (FastOutSlowIn) under the app's name. */
public final class Specs {
    public static final Easing standard = EasingKt.getFastOutSlowInEasing();

    private Specs() {
    }
}
