package unnamed

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * Several flow operators sharing one class; [kind] selects the operator that
 * [block] applies to [upstream].
 */
class SuspendWrapper(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val block: Function<*>,
    @JvmField val kind: Int
) : Flow<Any?> {

    /**
     * Every branch casts block to the shape its kind requires, so block must match the kind given.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Hand an upstream failure to the handler instead of rethrowing it
                val cause = collectCatching(upstream, collector) ?: return
                (block as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, cause)
            }
            1 -> {
                // Re-collect the upstream for as long as the predicate accepts the failure
                var attempt = 0L
                var shallRetry: Boolean
                do {
                    shallRetry = false
                    // A null cause means the upstream completed without failure, which ends the
                    // loop.
                    val cause = collectCatching(upstream, collector)
                    if (cause != null) {
                        val predicate = block as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                        // attempt starts at 0 and is passed before it is incremented, so the first
                        // retry sees 0, the second 1.
                        if (predicate.invoke(collector, cause, attempt)) {
                            shallRetry = true
                            attempt++
                        } else {
                            // A failure the predicate rejects reaches the caller unchanged.
                            throw cause
                        }
                    }
                } while (shallRetry)
            }
            2 -> {
                // The state is created per collect call, so each collection starts from an empty
                // holder.
                val state = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                upstream.collect(
                    StatefulCollector(state, collector, block as suspend (Any?, Any?) -> Any?, 1)
                )
            }
            3 -> {
                val predicateCollector = PredicateCollector(
                    block as suspend FlowCollector<Any?>.(Any?) -> Boolean,
                    collector,
                    3
                )
                try {
                    upstream.collect(predicateCollector)
                } catch (e: FlowAbortedException) {
                    // Only an abort raised by this collector ends the collection quietly
                    if (e.owner !== predicateCollector) throw e
                    // The swallowed abort must not hide a cancellation, so this throws if the
                    // coroutine is no longer active.
                    coroutineContext.ensureActive()
                }
            }
            else -> upstream.collect(PredicateCollector(collector, block as suspend (Any?) -> Any?, 5))
        }
    }
}
