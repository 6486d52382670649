package unnamed

class CameraWorkRunner(
    private val scheduler: WorkScheduler
) {

    suspend fun runController(): Any? {
        // startCapture's result is returned as is, while the other two calls await a CaptureTask.
        return WorkScheduler.controllerOf(scheduler).startCapture()
    }

    suspend fun runSession(): Any? {
        return (WorkScheduler.controllerOf(scheduler).sessionTask() as CaptureTask).await()
    }

    suspend fun runDevice(): Any? {
        return (WorkScheduler.controllerOf(scheduler).deviceTask() as CaptureTask).await()
    }
}
