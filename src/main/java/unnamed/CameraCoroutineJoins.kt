package unnamed

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// The library names CameraCoroutine2 is written against.
typealias TwoArgFunction = Function2<Any?, Any?, Any?>
typealias Resumable = Continuation<Any?>
typealias ObservableState = MutableState<Any?>
typealias CoroutineScopeHandle = CoroutineScope
typealias CaptureResult2 = CaptureResult

object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** A caught failure, kept as a value the way a Result holds it. */
class FailureResult(@JvmField val exception: Throwable)

object ResultUtils {
    fun exceptionOrNull(outcome: Any?): Throwable? = (outcome as? FailureResult)?.exception
}

/** How the scanner's torch is driven: by the low-light flag, always off, or always on. */
enum class TorchMode { Auto, Off, On }

object WhenErrors {
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object DispatcherPool {
    @JvmField
    val background: CoroutineContext = Dispatchers.Default
}

/** withContext and the frame clock called with an explicit continuation, as compiled code does. */
object CoroutineBuilders {
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, continuation: Continuation<*>): Any? {
        val call = ::withContextCall as Function3<CoroutineContext, Function2<CoroutineScope, Continuation<Any?>, Any?>, Continuation<*>, Any?>
        return call(context, block, continuation)
    }

    private suspend fun withContextCall(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val suspending = block as suspend CoroutineScope.() -> Any?
        return withContext(context, suspending)
    }

    /** Waits for the next frame of the context's MonotonicFrameClock. */
    @Suppress("UNCHECKED_CAST")
    fun awaitFrame(context: CoroutineContext, continuation: Continuation<*>): Any? {
        val call = ::awaitFrameCall as Function2<CoroutineContext, Continuation<*>, Any?>
        return call(context, continuation)
    }

    @OptIn(ExperimentalComposeApi::class)
    private suspend fun awaitFrameCall(context: CoroutineContext): Any? =
        context.monotonicFrameClock.withFrameNanos { it }
}
