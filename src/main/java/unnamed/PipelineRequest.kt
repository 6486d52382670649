package unnamed

import android.util.Size

/** A capture to send right away: the JPEG, its corners (0..1 of the image), the finder that found them and the image size. */
class PipelineRequest(
    @JvmField val imageBytes: ByteArray,
    @JvmField val quad: Quad,
    @JvmField val orientation: String,
    @JvmField val size: Size,
    @JvmField val flag: Boolean,
)
