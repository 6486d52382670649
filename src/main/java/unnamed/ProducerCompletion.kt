package unnamed

class ProducerCompletion(
    private val completer: Completer,
    private val holder: UpdaterHolder,
    private val index: Int,
    private val pipeline: Pipeline
) {

    suspend fun execute() {
        // The producer runs before the updater is resolved.
        val produced = pipeline.producer.produce()
        // The updater is read only after produce returns; if produce throws, complete is never
        // called.
        completer.complete(
            holder.updater.value.update(
                index,
                produced
            )
        )
    }
}
