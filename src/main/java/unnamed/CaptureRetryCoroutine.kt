package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Issues a still capture request on the current use case camera, or queues it on
 * [owner] to be retried once a camera is available.
 */
fun CaptureRetryCoroutine(
    requests: ArrayList<*>,
    mode: Int,
    type: Int,
    result: CaptureResult,
    owner: StillCaptureController
): suspend CoroutineScope.() -> Unit = retry@{
    val requestControl = CaptureRequest2(requests, mode, type, result)
    val useCaseCamera = owner.useCaseCamera
    // A camera that exists but fails awaitReady is treated like a missing one, and the request is
    // queued.
    if (useCaseCamera != null && useCaseCamera.awaitReady()) {
        val deferred = owner.submit(requestControl, checkNotNull(useCaseCamera))
        val cameraCallback = CameraCallback(owner, deferred, requestControl, checkNotNull(useCaseCamera), 6)
        // The callback is attached only after submit returns its deferred.
        deferred.invokeOnCompletion(cameraCallback)
        return@retry
    }

    // No usable camera yet: keep the request so it can be issued with a later one
    owner.mutex.withLock {
        owner.pendingRequests.add(requestControl)
    }
    if (isDebugLoggable("CXCP")) {
        Log.d(
            "CXCP",
            "StillCaptureRequestControl: useCaseCamera is null, " +
                    "$requestControl will be retried with a future UseCaseCamera"
        )
    }
}
