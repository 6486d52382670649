/*
 * Makes ScannerContent usable as a Compose content lambda: invoke hands only the composer to the
 * inherited draw and ignores changed.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/** Scanner screen content: the close icon. */
final class ColorContentLambda extends ScannerContent implements Function2 {
    ColorContentLambda(themeColorsType colors, int kind) {
        super(colors, null, null, 7);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return draw(composer);
    }
}
