package unnamed

import androidx.compose.runtime.collection.mutableVectorOf

/**
 * Holds a list of [BatchTask]s and runs each of them in turn.
 */
class BatchRunner {

    val items = mutableVectorOf<BatchTask>()

    /** Runs every queued entry, one after another, handing each of them [storage]. */
    suspend fun runAll(storage: BatchInput) {
        // Every entry is handed the same storage object.
        items.forEach { entry ->
            SuspendHelper.runTask(entry) { storage }
        }
    }

}
