package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** A decoded picture, with the ImageBitmap that Compose draws. */
class BitmapResult(@JvmField val bitmap: Bitmap) {
    @JvmField
    val image: ImageBitmap = bitmap.asImageBitmap()
}
