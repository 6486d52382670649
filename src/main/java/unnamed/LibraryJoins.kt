package unnamed

// Library names used by the Kotlin library pieces that no job calls (JobContinuation,
// ErrorContinuation, DelayedRunner, DelayedStarter, BatchRunner): the real types where
// they fit and, where they don't, minimal classes of its own.

import io.ktor.client.request.HttpRequest
import io.ktor.client.utils.unwrapCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

typealias PendingResult = Deferred<Any?>
typealias LaunchScope = CoroutineScope

/** Ktor's HttpCallValidator hands a failed request's handlers the request. */
typealias EventCollector = HttpRequest

/** Ktor's unwrapCancellationException (the cause a cancellation wraps). */
fun Failures.unwrap(cause: Throwable): Throwable = cause.unwrapCancellationException()

/** Ktor's request-exception handlers: each gets the cause and the request, in order. */
object ErrorHandlers {
    @Suppress("UNCHECKED_CAST")
    suspend fun dispatch(handlers: List<Any?>, cause: Throwable, request: HttpRequest) {
        for (handler in handlers) {
            (handler as suspend (Throwable, HttpRequest) -> Unit)(cause, request)
        }
    }
}

/** The effect body DelayedRunner runs (its library type is not known). */
interface DelayedRunnerBody {
    suspend fun f(): Any?
}

/** The effect body DelayedStarter runs (its library type is not known). */
interface DelayedStarterBody {
    suspend fun e(): Any?
}

/** One task of a BatchRunner, run with the batch's input. */
fun interface BatchTask {
    suspend fun run(input: BatchInput)
}

/** The input every task of a BatchRunner gets. */
interface BatchInput

object SuspendHelper {
    /** Runs the task with the input the block supplies. */
    suspend fun runTask(task: BatchTask, input: () -> BatchInput) = task.run(input())
}

/**
 * WorkManager's WorkManagerImpl as CameraWorkRunner reaches it (the notes' reading): the
 * controller whose start and whose session/device tasks it awaits.
 */
interface WorkScheduler {
    val controller: WorkController

    companion object {
        fun controllerOf(scheduler: WorkScheduler): WorkController = scheduler.controller
    }
}

/** What a WorkScheduler's controller offers: a start, and two tasks to await (Deferreds). */
interface WorkController {
    suspend fun startCapture(): Any?

    fun sessionTask(): Any?

    fun deviceTask(): Any?
}

/** Kotlin's SequenceScope (the builder of sequence {}) under the app's name; emit is yield. */
typealias FlowCollector2 = SequenceScope<Any?>

suspend fun SequenceScope<Any?>.emit(value: Any?) = yield(value)
