package unnamed

/**
 * Failure handler: unwraps the cause, hands it to [handlers] together with the collector
 * and yields the unwrapped error.
 */
fun errorContinuation(handlers: List<Any?>): suspend (EventCollector, Throwable) -> Throwable =
    { collector, cause ->
        val error = Failures.unwrap(cause)
        ErrorHandlers.dispatch(handlers, error, collector)
        error
    }
