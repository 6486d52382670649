package unnamed;

import androidx.compose.runtime.MutableState;

/** Scanner screen content: the filter icon. */
final class StateContentLambda extends ScannerContent {
    StateContentLambda(themeColorsType colors, MutableState filterOn, MutableState expanded, int kind) {
        super(colors, filterOn, expanded, 6);
    }
}
