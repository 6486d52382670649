package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** Two palette colours (packed Compose colours): Material's baseline primary and secondary. */
public final class ColorPalette {
    public static final long primary = ColorKt.Color(0xFF6750A4L);
    public static final long secondary = ColorKt.Color(0xFF625B71L);

    private ColorPalette() {
    }
}
