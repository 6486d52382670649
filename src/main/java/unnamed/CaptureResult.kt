package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * One side of a card as captured and straightened: the card image, where its corners were found
 * in the photo (0..1 of the photo; null when not found), and the photo it came from.
 */
class CaptureResult(
    @JvmField val image: BitmapResult,
    @JvmField val corners: List<Offset>?,
    @JvmField val source: PendingCapture? = null,
)

/** A photo just taken, not yet processed. */
class PendingCapture(@JvmField val photo: BitmapResult)
