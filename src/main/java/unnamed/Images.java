/*
 * Draws a bitmap through ScreensWidgets.imageImpl, keeping foundation Image's argument order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;

/** foundation's Image(bitmap, contentDescription, modifier, contentScale). */
public final class Images {
    private Images() {
    }

    public static void image(ImageBitmap bitmap, String contentDescription, Modifier modifier, ContentScale contentScale, Composer composer,
            int changed) {
        // The caller's changed flags are not forwarded; imageImpl always receives 0 here.
        ScreensWidgets.imageImpl(bitmap, contentDescription, modifier, contentScale, composer, 0);
    }
}
