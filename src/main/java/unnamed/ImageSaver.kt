package unnamed

import java.util.concurrent.Executor

/**
 * What the screens hand their image work to: the detector (an ONNX session, a quad detector) with
 * the variant that picks how it is run. Tasks given to submit run on the executor named.
 */
class ImageSaver(@JvmField val detector: Any?, @JvmField val variant: Int) {
    fun submit(executor: Executor, task: Runnable) = executor.execute(task)
}
