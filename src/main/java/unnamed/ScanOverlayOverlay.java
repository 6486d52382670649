/*
 * Adapts the corner screen's last-result overlay to Box content. invoke ignores the Box scope and
 * the incoming change mask. It draws CornerEditorKt.lastResultOverlay from the document source,
 * the page bitmap and the dismiss and retry states, all captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Box content laid over the corner screen: the last result with retry and dismiss. */
final class ScanOverlayOverlay implements Function3 {
    private final DetectorSource document;
    private final ImageBitmap page;
    private final MutableState onDismiss;
    private final MutableState onRetry;

    ScanOverlayOverlay(DetectorSource document, ImageBitmap page, MutableState onDismiss, MutableState onRetry, int kind) {
        this.document = document;
        this.page = page;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The dismiss and retry MutableStates are passed on as the same objects, so the caller
        // sees any value the overlay writes to them.
        CornerEditorKt.lastResultOverlay(document, page, onDismiss, onRetry, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
