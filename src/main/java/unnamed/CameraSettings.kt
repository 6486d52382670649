package unnamed

/** A document's four corners in the order top-left, top-right, bottom-right, bottom-left. */
data class CameraSettings(
    @JvmField val topLeft: Point,
    @JvmField val topRight: Point,
    @JvmField val bottomRight: Point,
    @JvmField val bottomLeft: Point,
)
