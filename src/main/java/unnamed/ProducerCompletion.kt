package unnamed

/** The completer is a CompletableDeferred (Pipeline names the Ktor engine elsewhere, so the pipeline here is a ProducerPipeline). */
private typealias Completer = kotlinx.coroutines.CompletableDeferred<Any?>

class ProducerCompletion(
    private val completer: Completer,
    private val holder: UpdaterHolder,
    private val index: Int,
    private val pipeline: ProducerPipeline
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
