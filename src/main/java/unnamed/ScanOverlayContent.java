/*
 * Adapts the corner screen's straightened-page composable to Box content. invoke ignores the Box
 * scope and the incoming change mask. It draws CornerEditorKt.straightenedPage from the corner
 * state, the page bitmap and the tap state captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Box content of the corner screen's preview: the straightened page. */
final class ScanOverlayContent implements Function3 {
    private final CornerState corners;
    private final ImageBitmap page;
    private final MutableState onTap;

    ScanOverlayContent(CornerState corners, ImageBitmap page, MutableState onTap, int kind) {
        this.corners = corners;
        this.page = page;
        this.onTap = onTap;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The composer arrives as an Object through Function3 and is cast back to Composer; 0 is
        // passed as the change mask.
        CornerEditorKt.straightenedPage(corners, page, onTap, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
