package unnamed

import java.util.concurrent.Executor
import stubs.ImageFrame
import stubs.OnImageCapturedCallback

/**
 * The still-capture callback handed to ImageCapture (kind 4): the still, or the error, goes to the
 * capture task on the given executor.
 */
class ListHolder(private val executor: Executor, private val task: Any, private val kind: Int) : OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageFrame) {
        check(kind == 4) { "ListHolder kind $kind" }
        executor.execute { (task as CaptureTask).onCaptured(image) }
    }

    override fun onError(error: Exception) {
        check(kind == 4) { "ListHolder kind $kind" }
        executor.execute { (task as CaptureTask).onError(error) }
    }
}
