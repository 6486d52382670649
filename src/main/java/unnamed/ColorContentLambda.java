package unnamed;

import androidx.compose.runtime.MutableState;

/** Scanner screen content: the close icon. */
final class ColorContentLambda extends ScannerContent {
    ColorContentLambda(themeColorsType colors, int kind) {
        super(colors, null, null, 7);
    }
}
