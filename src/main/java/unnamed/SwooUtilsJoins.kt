@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException

// The library names SwooUtils.kt (OkHttp, androidx.core, Compose and kotlinx.coroutines helpers)
// uses: OkHttp's task log names, a response whose body can't be read, the pieces of
// withTimeoutOrNull on the public coroutine API, and a transform the lerp mixes.

/** OkHttp's Task as its logger names it. */
class LogEvent(@JvmField val name: String)

/** OkHttp's TaskQueue as its logger names it. */
class LogSource(@JvmField val name: String)

/** A response body: its content type and length. */
abstract class ResponseContent {
    abstract fun contentType(): Any?

    abstract fun contentLength(): Long
}

/** OkHttp's UnreadableResponseBody: the body's type and length kept, its bytes gone (stripBody). */
class SizeSpec(private val type: Any?, private val length: Long) : ResponseContent() {
    override fun contentType(): Any? = type

    override fun contentLength(): Long = length
}

/** OkHttp's Response as copyForBuild reads it: its body (content), and a builder to copy it. */
class LayoutSpec(@JvmField val content: ResponseContent) {
    fun newBuilder(): Builder = Builder(content)

    class Builder(var content: ResponseContent) {
        fun build(): LayoutSpec = LayoutSpec(content)
    }
}

/** The timeout of one delay(time, block) call: its job, cancelled with a CancellationError when the time is up. */
class TimeoutJob(@JvmField val time: Long, @JvmField val continuation: Continuation<*>) : Runnable {
    @JvmField
    val job: CompletableJob = Job(continuation.context[Job])

    val context: CoroutineContext
        get() = continuation.context + job

    override fun run() {
        job.cancel(CancellationError(this))
    }
}

/** kotlinx.coroutines' TimeoutCancellationException: the timeout of job fired. */
class CancellationError(@JvmField val job: TimeoutJob) : CancellationException("Timed out waiting for ${job.time} ms")

/** The timer of the timeouts (kotlinx.coroutines' Delay.invokeOnTimeout, on one daemon thread). */
object TimeoutScheduler {
    private val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "timeout").apply { isDaemon = true }
    }

    fun scheduleTimeout(timeMillis: Long, block: Runnable, @Suppress("UNUSED_PARAMETER") context: CoroutineContext): DisposableHandle {
        val future = timer.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        return DisposableHandle { future.cancel(false) }
    }
}

fun timeoutSchedulerOf(@Suppress("UNUSED_PARAMETER") context: CoroutineContext): TimeoutScheduler = TimeoutScheduler

/** Disposes the timer's handle when the timeout's job completes. */
class DisposeHandler(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.dispose()
}

fun attachCompletionHandler(job: TimeoutJob, onCancelling: Boolean, handler: DisposeHandler): DisposableHandle =
    job.job.invokeOnCompletion(onCancelling = onCancelling, invokeImmediately = true, handler = handler)

/**
 * Starts block in the timeout's context without dispatching: its value when it ends without
 * suspending, else COROUTINE_SUSPENDED and the caller's continuation gets the value later.
 */
@Suppress("UNCHECKED_CAST")
fun <T> startUndispatched(job: TimeoutJob, @Suppress("UNUSED_PARAMETER") dispatched: Boolean, @Suppress("UNUSED_PARAMETER") receiver: TimeoutJob, block: suspend () -> T): Any? {
    val caller = (job.continuation as Continuation<T>).intercepted()
    val completion = Continuation<T>(job.context) { result ->
        job.job.complete()
        caller.resumeWith(result)
    }
    val value = block.startCoroutineUninterceptedOrReturn(completion)
    if (value !== COROUTINE_SUSPENDED) job.job.complete()
    return value
}

/** A 2D transform: translation (packed offset), scale (packed pair) and rotation. */
data class Transform2(val translate: Long, val scale: Long, val rotate: Float)

/** Linear interpolation of two packed offsets. */
fun lerpTranslate(start: Long, stop: Long, fraction: Float): Long {
    val x = androidx.compose.ui.util.lerp(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
    val y = androidx.compose.ui.util.lerp(Float.fromBits(start.toInt()), Float.fromBits(stop.toInt()), fraction)
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
