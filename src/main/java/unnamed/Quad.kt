package unnamed

import kotlin.math.abs

/**
 * A document's four corners in the order top-left, top-right, bottom-right, bottom-left, in image
 * pixels (or in 0..1 of the image, where a caller says so). Also called CameraSettings in older code.
 */
data class Quad(
    @JvmField val topLeft: Point,
    @JvmField val topRight: Point,
    @JvmField val bottomRight: Point,
    @JvmField val bottomLeft: Point,
) {
    /** The corners in order: top-left, top-right, bottom-right, bottom-left. */
    fun corners(): List<Point> = listOf(topLeft, topRight, bottomRight, bottomLeft)

    /** The same list as [corners]; some callers name it so. */
    fun points(): List<Point> = corners()

    /** The same list as [corners], under the name Java callers use. */
    fun getCorners(): List<Point> = corners()

    /** The enclosed area (shoelace formula), always positive. */
    fun area(): Double {
        val p = corners()
        var twice = 0.0
        for (i in p.indices) {
            val a = p[i]
            val b = p[(i + 1) % p.size]
            twice += a.x * b.y - b.x * a.y
        }
        return abs(twice) / 2.0
    }

    /** Every coordinate scaled by toWidth / fromWidth (the same factor on both axes). */
    fun rescaled(fromWidth: Int, toWidth: Int): Quad {
        val f = toWidth.toDouble() / fromWidth
        return Quad(
            Point(topLeft.x * f, topLeft.y * f), Point(topRight.x * f, topRight.y * f),
            Point(bottomRight.x * f, bottomRight.y * f), Point(bottomLeft.x * f, bottomLeft.y * f),
        )
    }

    /** A copy with corner [index] (0 = top-left, clockwise) moved to (x, y). */
    fun movedCorner(index: Int, x: Float, y: Float): Quad {
        val p = Point(x.toDouble(), y.toDouble())
        return when (index) {
            0 -> copy(topLeft = p)
            1 -> copy(topRight = p)
            2 -> copy(bottomRight = p)
            3 -> copy(bottomLeft = p)
            else -> this
        }
    }
}
