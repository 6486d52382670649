package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class Watchdog(config: Tuple2, dt: String) : AutoCloseable {
    val scope: CoroutineScope
    val listeners: CopyOnWriteArrayList<CompletableDeferred<Any?>>

    init {
        val dispatcher = (config.second as DispatcherConfig).dispatcher
        val parentJob = config.first as Job
        scope = CoroutineScope(dispatcher + s03(parentJob))
        listeners = CopyOnWriteArrayList()
        scope.launch(block = j(config, dt, this, null, 5))
    }

    override fun close() {
        scope.cancel(null)
    }

    /**
     * A fresh CompletableDeferred is registered in listeners for the wait and removed afterwards. The result is
     * true only when withTimeoutOrNull returned non-null within the timeout.
     */
    suspend fun awaitTimeout(timeout: Long): Boolean {
        val deferred = CompletableDeferred<Any?>()
        listeners.add(deferred)
        val result = try {
            withTimeoutOrNull(timeout, nq(deferred, null, 0))
        } finally {
            listeners.remove(deferred)
        }
        val completed = result != null
        return completed
    }
}
