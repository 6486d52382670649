package unnamed

/** A point in image pixels (or in 0..1 of the image, where a caller says so). */
data class Point(@JvmField val x: Double, @JvmField val y: Double)
