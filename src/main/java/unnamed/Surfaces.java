package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content)
 * with the default mask of Surface's full list (border, not passed, sits before content).
 */
public final class Surfaces {
    private Surfaces() {
    }

    public static void surface(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation,
            Function2 content, Composer composer, int changed, int mask) {
        ScreensWidgets.surfaceImpl((mask & 1) != 0 || modifier == null ? Modifier.Companion : modifier, (mask & 2) != 0 ? null : shape,
                (mask & 4) != 0 ? 0xFFFFFFFF00000000L : color, contentColor, (mask & 8) != 0, (mask & 16) != 0 ? 0f : tonalElevation,
                (mask & 32) != 0 ? 0f : shadowElevation, content, composer, 0);
    }
}
