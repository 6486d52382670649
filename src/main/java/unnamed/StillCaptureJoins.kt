package unnamed

// CaptureRetryCoroutine.kt is camera-pipe's StillCaptureRequestControl.issueCaptureRequests,
// whose pieces CameraPipeJoins.kt (CameraCoroutine2's cases) already has under other names:
// the control is CaptureRequest2 there, the queued request QueuedCaptureRequest, the completion
// IndexedCompletionLambda. These point CaptureRetryCoroutine's names at them.

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred

typealias StillCaptureController = CaptureRequest2
typealias CameraCallback = IndexedCompletionLambda

/** The request CaptureRetryCoroutine issues (its mode, type and result stay with the caller). */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun CaptureRequest2(requests: ArrayList<*>, mode: Int, type: Int, result: CaptureResult): QueuedCaptureRequest =
    QueuedCaptureRequest(requests.toList())

val CaptureRequest2.useCaseCamera: CameraProvider?
    get() = camera

/** Suspends until the camera runs; false when it closed instead. */
suspend fun CameraProvider.awaitReady(): Boolean =
    suspendCoroutineUninterceptedOrReturn<Any?> { awaitActive(it) } as Boolean

fun CaptureRequest2.submit(request: QueuedCaptureRequest, camera: CameraProvider): Deferred<Any?> =
    CaptureRequest2.submit(this, request, camera, NoContinuation) as Deferred<Any?>

/** submit answers at once; it never suspends, so its continuation is never resumed. */
private object NoContinuation : kotlin.coroutines.Continuation<Any?> {
    override val context = kotlin.coroutines.EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) = Unit
}

suspend fun <T> LockHandle.withLock(block: () -> T): T {
    suspendCoroutineUninterceptedOrReturn<Any?> { lock(it) }
    try {
        return block()
    } finally {
        unlock(null)
    }
}

fun isDebugLoggable(tag: String): Boolean = DocCameraUtils.isDebugLoggable(tag)
