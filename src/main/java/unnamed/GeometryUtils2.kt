package unnamed

import kotlin.math.ceil
import kotlin.math.max

/** The extent of a quad given in 0..1 of its image: the share of the image width and height it spans. */
class CropBounds(@JvmField val width: Double, @JvmField val height: Double) {
    /**
     * The longest image side at which the document's longer extent is [limit] pixels: a quad over
     * 0.8 of the image with a limit of 2339 gives 2924.
     */
    fun cropSide(limit: Int): Int = ceil(limit / max(width, height)).toInt()
}

fun Quad.cropBounds(): CropBounds {
    val xs = corners().map { it.x }
    val ys = corners().map { it.y }
    return CropBounds(xs.max() - xs.min(), ys.max() - ys.min())
}

/** The crop-limit helpers under the names the capture upload uses. */
object GeometryUtils2 {
    @JvmStatic
    fun bounds(quad: Quad): CropBounds = quad.cropBounds()

    @JvmStatic
    fun limit(bounds: CropBounds, side: Int): Int = bounds.cropSide(side)
}
