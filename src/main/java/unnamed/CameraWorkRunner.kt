package unnamed

import kotlinx.coroutines.Deferred

class CameraWorkRunner(
    private val scheduler: WorkScheduler
) {

    suspend fun runController(): Any? {
        // startCapture's result is returned as is, while the other two calls await a Deferred.
        return WorkScheduler.controllerOf(scheduler).startCapture()
    }

    suspend fun runSession(): Any? {
        return (WorkScheduler.controllerOf(scheduler).sessionTask() as Deferred<*>).await()
    }

    suspend fun runDevice(): Any? {
        return (WorkScheduler.controllerOf(scheduler).deviceTask() as Deferred<*>).await()
    }
}
