package unnamed;

import androidx.compose.foundation.ImageKt;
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
        ImageKt.Image(bitmap, contentDescription, modifier, null, contentScale, 1.0F, null, composer, changed, 0x68);
    }
}
