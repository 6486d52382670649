package unnamed

/** The JPEG decoder of the live corner path (an ImageSaver's detector): the shot at the finders' working size. */
class QuadDetector @JvmOverloads constructor(@JvmField val maxSide: Int = 1280) {
    fun decode(jpeg: ByteArray): IntImage? = decodeAtSize(jpeg, maxSide)
}

/** Timings of InteropUtils.decodeQuadFromBytes, reset for each new JPEG array. */
object DetectionStats {
    @JvmField var lastImage: ByteArray? = null
    @JvmField var decodeTime: Long = 0L
    @JvmField var detectTime: Long = 0L
    @JvmField var cropTime: Long = 0L
    @JvmField var totalTime: Long = 0L
    @JvmField var firstDetectTime: Long = 0L
}

/** The model-free page finder (the live tracker's) on a whole image. */
object PageQuads {
    /** The page's corners in the image's pixels, or null when nothing page-shaped is there. */
    @JvmStatic
    fun find(image: IntImage): Quad? {
        val luma = ByteArray(image.width * image.height) { i ->
            val p = image.pixels[i]
            (((p shr 16 and 0xFF) * 299 + (p shr 8 and 0xFF) * 587 + (p and 0xFF) * 114) / 1000).toByte()
        }
        return QuadTracker.detect(GrayFrame(image.width, image.height, image.width, luma), DetectorConfig())
    }
}
