package unnamed

import java.io.File

/** One corpus folder ready to send: the capture, its corners sheet and run metadata. */
class CaptureJob(
    @JvmField val dir: File,
    @JvmField val originalJpeg: ByteArray,
    @JvmField val cornersPng: ByteArray?,
    /** The corners in 0..1 of the image, as run.json holds them. */
    @JvmField val corners: Quad,
    @JvmField val usedSource: String,
    @JvmField val captureId: Long,
    @JvmField val runJson: String,
    /** The longest image side to send, so that the document keeps its output resolution. */
    @JvmField val limitSide: Int,
)
