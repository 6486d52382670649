package unnamed

/**
 * The scan settings the host passes down to the camera and card screens: the corner model that
 * refines a capture (null when none is loaded) and the size captures are worked at.
 */
open class CameraConfig @JvmOverloads constructor(
    @JvmField val refiner: Any? = null,
    @JvmField val workSize: Int = 1600,
)
