/*
 * Forwards to Material3's IconButton; the caller's interaction source and any shape are left to
 * IconButton's own defaults.
 */
package unnamed;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Material3 IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content); the shape is not passed. */
public final class IconButtons {
    private IconButtons() {
    }

    public static void iconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Object interactionSource,
            Function2 content, Composer composer, int changed, int mask) {
        // The mask gains 48 (bits 4 and 5, 16 + 32), marking the fifth and sixth parameters as
        // defaulted, so the two nulls passed there are replaced by IconButton's defaults.
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, null, content, composer, changed, mask | 48);
    }
}
