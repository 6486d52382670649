/*
 * Draws the scanner screen's filter icon as a two-argument composable by handing the composer to
 * ScannerContent's draw.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/** Scanner screen content: the filter icon. */
final class StateContentLambda extends ScannerContent implements Function2 {
    StateContentLambda(themeColorsType colors, MutableState filterOn, MutableState expanded, int kind) {
        // The superclass always receives 6, whatever kind is given.
        super(colors, filterOn, expanded, 6);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed flags are not used.
        return draw(composer);
    }
}
