package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withTimeoutOrNull
import stubs.TorchSource

/** Focus before a still. */
object FocusControl {
    /** A lock younger than this is trusted as is. */
    const val FRESH_MS = 1500L

    /**
     * Unless focus is already locked from a request younger than FRESH_MS, asks the camera to
     * focus on the middle and waits up to 1000 ms for it; lastFocusTime records the request.
     * Returns whether focus is locked. (The executor is the caller's; the camera answers on its own thread.)
     */
    @JvmStatic
    suspend fun runFocus(camera: TorchSource, executor: Executor, lastFocusTime: AtomicLong, focused: Boolean): Boolean {
        val now = System.currentTimeMillis()
        if (focused && now - lastFocusTime.get() < FRESH_MS) return true
        lastFocusTime.set(now)
        val future = camera.cameraControl().startFocusAndMetering(0.5f, 0.5f)
        return try {
            withTimeoutOrNull(1000L) { future.await() } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
