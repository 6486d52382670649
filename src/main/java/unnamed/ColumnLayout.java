/*
 * Passes its arguments unchanged to Columns.columnMeasurePolicy and returns that policy; composer
 * and changed come from the calling composable, so it runs during composition.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column's measure policy under the corner screen's name. */
final class ColumnLayout {
    private ColumnLayout() {
    }

    static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return Columns.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
