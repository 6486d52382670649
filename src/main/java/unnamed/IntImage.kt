package unnamed

/** An ARGB image held row by row: pixel (x, y) is pixels[y * width + x]. */
class IntImage @JvmOverloads constructor(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val pixels: IntArray = IntArray(width * height),
)
