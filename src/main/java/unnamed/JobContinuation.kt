package unnamed

/**
 * Suspend block that awaits the result of [job].
 */
fun jobContinuation(job: PendingResult): suspend (LaunchScope) -> Any? = { job.await() }
