package unnamed

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.Continuation

// The camera-pipe still-capture control (CameraCoroutine2 cases 3 and 4) and the animator-scale
// observer (case 5), with the suspend calls they make by hand taking an explicit continuation.

typealias DeferredResult = Deferred<Any?>
typealias JobImpl = Job
typealias SuspendLock = LockHandle

/** A Ref.BooleanRef under the name the compiled code gives it. */
class Flag {
    @JvmField
    var value = false
}

/** A coroutine Mutex, locked with an explicit continuation. */
class LockHandle {
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    fun lock(continuation: Continuation<*>): Any? {
        val call = Mutex::lock as Function3<Mutex, Any?, Continuation<*>, Any?>
        return call(mutex, null, continuation)
    }

    fun unlock(owner: Any?) = mutex.unlock(owner)
}

/** A still-capture request waiting for a camera; result completes with what the camera returned. */
class QueuedCaptureRequest(@JvmField val configs: List<Any?>) {
    @JvmField
    val result = CompletableDeferred<Any?>()

    override fun toString() = "QueuedCaptureRequest(${configs.size} configs)"
}

/** The camera that still-capture requests are submitted to (a UseCaseCamera). */
interface CameraProvider {
    /** Suspends until the camera is running; false when it closed instead. */
    fun awaitActive(continuation: Continuation<*>): Any?

    fun submitCapture(request: QueuedCaptureRequest): Deferred<Any?>
}

/** Keeps capture requests that could not be submitted until a new camera arrives. */
class CaptureRequest2(@JvmField var camera: CameraProvider?) {
    @JvmField
    val mutex = LockHandle()

    @JvmField
    val pendingRequests = ConcurrentLinkedQueue<QueuedCaptureRequest>()

    companion object {
        /** Submits to the camera; the Deferred completes when the camera has answered. */
        @JvmStatic
        fun submit(control: CaptureRequest2, request: QueuedCaptureRequest?, camera: CameraProvider?, continuation: Continuation<*>): Any? =
            camera!!.submitCapture(request!!)
    }
}

/**
 * Completion of a submitted request: the answer goes to the request; a failure while the camera
 * is being replaced puts the request back in the queue for the next camera.
 */
class IndexedCompletionLambda(
    private val control: CaptureRequest2,
    private val deferred: DeferredResult,
    private val request: QueuedCaptureRequest?,
    private val camera: CameraProvider?,
    private val kind: Int,
) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        val target = request ?: return
        if (cause == null) {
            target.result.complete(deferred.getCompleted())
        } else if (control.camera !== camera) {
            control.pendingRequests.add(target)
        } else {
            target.result.completeExceptionally(cause)
        }
    }
}

/** The animator-scale setting's observer: every change sends to the channel. */
class ContentObserverHandle(private val channel: ContentObserverConfig) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        channel.trySend(Unit)
    }
}

typealias ContentObserverConfig = Channel<Unit>

/** A channel iterator whose hasNext takes an explicit continuation. */
class ContentObserverTask(channel: ContentObserverConfig?) {
    private val iterator: ChannelIterator<Unit> = channel!!.iterator()

    @Suppress("UNCHECKED_CAST")
    fun hasNext(continuation: Continuation<*>): Any? {
        val call = ChannelIterator<Unit>::hasNext as Function2<ChannelIterator<Unit>, Continuation<*>, Any?>
        return call(iterator, continuation)
    }

    fun next(): Unit = iterator.next()
}

/** A FlowCollector whose emit takes an explicit continuation. */
fun interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<*>): Any?
}
