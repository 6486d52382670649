package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Material3 Text as the compiled code calls it: (text, modifier, color, fontSize, fontWeight,
 * fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style),
 * then the composer, two change words and the default mask, whose bits count Text's full
 * parameter list (autoSize, fontStyle, textDecoration and onTextLayout are not passed).
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyle style, Composer composer, int changed, int changed1, int mask) {
        ScreensWidgets.textImpl(text,
                (mask & 2) != 0 || modifier == null ? Modifier.Companion : modifier,
                (mask & 4) != 0 ? 16L : color, // 16 is Color.Unspecified
                (mask & 64) != 0 ? null : fontWeight,
                (mask & 1024) == 0 && textAlign instanceof TextAlign ? ((TextAlign) textAlign).value : 0,
                (mask & 4096) != 0 ? 1 : overflow,
                (mask & 8192) != 0 || softWrap,
                (mask & 16384) != 0 ? Integer.MAX_VALUE : maxLines,
                (mask & 32768) != 0 ? 1 : minLines,
                (mask & 131072) != 0 ? null : style,
                composer, 0);
    }

    /** The same Text, called as b. */
    public static void b(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyle style, Composer composer, int changed, int changed1, int mask) {
        text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
                minLines, style, composer, changed, changed1, mask);
    }
}
