package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import stubs.CaptureCallback

/**
 * Reads every preview frame's capture result: the scene's light level (from exposure time and ISO,
 * 100 at 1/30 s and ISO 330; higher is brighter) into lightLevel, and whether the scene is too dark
 * for a sharp page, so the torch should help (lowLight). lowLight turns on below LOW and off only
 * above HIGH, so the torch's own light doesn't switch it straight off again.
 */
class PreviewFrameCallback(private val lightLevel: AtomicLong, private val lowLight: AtomicBoolean) : CaptureCallback {
    override fun onCaptureCompleted(result: CaptureCallback.CaptureResult) {
        val exposure = result.exposureTimeNs.toDouble() * result.sensitivity
        if (exposure <= 0) return
        val light = (LIGHT_SCALE / exposure).toLong()
        lightLevel.set(light)
        if (lowLight.get()) {
            if (light > HIGH) lowLight.set(false)
        } else if (light < LOW) {
            lowLight.set(true)
        }
    }

    companion object {
        const val LIGHT_SCALE = 1.1e12
        const val LOW = 40L
        const val HIGH = 150L
    }
}
