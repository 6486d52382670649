package unnamed

/** The pixel size of the image a model's output is mapped back to. */
data class PixelSize(@JvmField val width: Int, @JvmField val height: Int)
