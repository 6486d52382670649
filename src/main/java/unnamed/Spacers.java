package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** foundation's Spacer(modifier), composer first as the compiled rows call it. */
public final class Spacers {
    private Spacers() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** Modifier.width(dp). */
    public static Modifier width(float dp) {
        return ContentLambdaPartsKt.spacerWidth(dp);
    }
}
