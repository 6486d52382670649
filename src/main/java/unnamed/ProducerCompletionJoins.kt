package unnamed

import androidx.compose.runtime.State

// What ProducerCompletion reads (its origin is not identified): the holder of
// the current updater, which folds a produced value in at an index, and the pipeline's producer.

class UpdaterHolder(@JvmField val updater: State<IndexedUpdater>)

fun interface IndexedUpdater {
    fun update(index: Int, value: Any?): Any?
}

class ProducerPipeline(@JvmField val producer: Producer)

fun interface Producer {
    suspend fun produce(): Any?
}
