package unnamed

import java.util.concurrent.CopyOnWriteArrayList

class Watchdog(config: Tuple2, dt: String) : AutoCloseable {
    val scope: pp
    val listeners: CopyOnWriteArrayList<v50>

    init {
        val dispatcher = (config.second as x83).d
        val parentJob = config.first as yh1
        scope = jx1.a(dispatcher + s03(parentJob))
        listeners = CopyOnWriteArrayList()
        ds1.E(scope, block = j(config, dt, this, null, 5))
    }

    override fun close() {
        jx1.l(scope, null)
    }

    /**
     * A fresh v50 is registered in listeners for the wait and removed afterwards. The result is
     * true only when vt2.g returned non-null within the timeout.
     */
    suspend fun awaitTimeout(timeout: Long): Boolean {
        val deferred = v50()
        listeners.add(deferred)
        val result = try {
            vt2.g(timeout, nq(deferred, null, 0))
        } finally {
            listeners.remove(deferred)
        }
        val completed = result != null
        return completed
    }
}
