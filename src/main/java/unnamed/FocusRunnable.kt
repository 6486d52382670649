package unnamed

import androidx.compose.runtime.MutableState
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import stubs.TorchSource

/**
 * Kind 2: asks the bound camera (the value of cameraState) to focus on the middle of the frame and
 * records the outcome in focusState (Pending to Focused or Failed) on the executor. Nothing is
 * asked once the screen's scope has ended; without a camera the focus counts as failed.
 */
class FocusRunnable(
    private val scope: Any?,
    private val executor: Any?,
    private val cameraState: Any?,
    private val focusState: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        check(kind == 2) { "FocusRunnable kind $kind" }
        if (!(scope as CoroutineScope).isActive) return
        @Suppress("UNCHECKED_CAST")
        val state = focusState as AtomicReference<FocusState2>
        val camera = (cameraState as MutableState<*>).value as TorchSource?
        if (camera == null) {
            state.compareAndSet(FocusState2.Pending, FocusState2.Failed)
            return
        }
        camera.cameraControl().startFocusAndMetering(0.5f, 0.5f).whenComplete { locked, error ->
            (executor as Executor).execute {
                val outcome = if (error == null && locked == true) FocusState2.Focused else FocusState2.Failed
                state.compareAndSet(FocusState2.Pending, outcome)
            }
        }
    }
}
