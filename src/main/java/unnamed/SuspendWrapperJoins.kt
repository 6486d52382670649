@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

// The kotlinx.coroutines flow internals SuspendWrapper's operators call (catch, retryWhen,
// runningReduce, transformWhile, map), under the names the file gives them.

/** kotlinx.coroutines' AbortFlowException: a collector ends its collection early; owner is that collector. */
class FlowAbortedException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}

/**
 * kotlinx.coroutines' catchImpl: collects upstream into collector and returns the upstream's
 * failure, or null when it completes; a failure of the downstream collector, or the cancellation
 * of this coroutine, is rethrown.
 */
suspend fun collectCatching(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
    var fromDownstream: Throwable? = null
    try {
        upstream.collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        val downstream = fromDownstream
        val job = coroutineContext[Job]
        val cancelled = job != null && job.isCancelled && e == job.getCancellationException()
        if (e == downstream || cancelled) throw e
        if (downstream == null) return e
        if (e is CancellationException) {
            downstream.addSuppressed(e)
            throw downstream
        }
        e.addSuppressed(downstream)
        throw e
    }
    return null
}

/** runningReduce's collector: emits the accumulation of the values so far (the first value as it is). */
class StatefulCollector(
    private val state: Ref.ObjectRef<Any?>,
    private val collector: FlowCollector<Any?>,
    private val operation: suspend (Any?, Any?) -> Any?,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    init {
        state.element = NoValue
    }

    override suspend fun emit(value: Any?) {
        val accumulator = state.element
        state.element = if (accumulator === NoValue) value else operation(accumulator, value)
        collector.emit(state.element)
    }

    private object NoValue
}

/**
 * Kind 3: transformWhile's collector (the predicate runs on the downstream collector and a false
 * ends the collection with a FlowAbortedException owned by this collector); kind 5: map's
 * collector (emits the transformed value).
 */
class PredicateCollector private constructor(
    private val collector: FlowCollector<Any?>,
    private val predicate: (suspend FlowCollector<Any?>.(Any?) -> Boolean)?,
    private val transform: (suspend (Any?) -> Any?)?,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    constructor(predicate: suspend FlowCollector<Any?>.(Any?) -> Boolean, collector: FlowCollector<Any?>, kind: Int) :
        this(collector, predicate, null, kind)

    constructor(collector: FlowCollector<Any?>, transform: suspend (Any?) -> Any?, kind: Int) :
        this(collector, null, transform, kind)

    override suspend fun emit(value: Any?) {
        val test = predicate
        if (test != null) {
            if (!test(collector, value)) throw FlowAbortedException(this)
        } else {
            collector.emit(transform!!(value))
        }
    }
}
