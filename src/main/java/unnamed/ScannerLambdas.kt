package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import stubs.TorchSource

// The small lambdas the scanner screen (CameraShutterContent) remembers.

/** Effect keyed on the preview's aspect ratio: publishes it to the overlay's ratio state. */
class AspectRatioEffect(
    private val ratio: Float,
    private val zoomController: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        zoomController.value = ratio
    }
}

/**
 * Graphics layers driven by the result's slide-in progress in [state] (0..1): kind 9, the frozen
 * photo, fades out; kind 10, the straightened page, fades in and rises into place.
 */
class StateLayerLambda(private val state: State<*>, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val progress = ((state.value as? Number)?.toFloat() ?: 0f).coerceIn(0f, 1f)
        if (kind == 9) {
            layer.alpha = 1f - progress
        } else {
            layer.alpha = progress
            layer.translationY = (1f - progress) * layer.size.height * 0.15f
        }
    }
}

/** Graphics layer whose alpha follows an animated value (the manual shutter's fade). */
class AlphaLayerLambda(private val alpha: State<*>, @Suppress("unused") private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = (alpha.value as Number).toFloat()
    }
}

/** Flips a Boolean state (the filters' on/off). */
class StateClickLambda(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !((state.value as? Boolean) ?: false)
    }
}

/**
 * Gestures on the preview: a tap asks the camera ([camera]'s value, a TorchSource) to focus there;
 * a pinch scales [zoomRatio] within 1..10.
 */
class PreviewGestures(
    private val camera: State<*>,
    private val zoomRatio: State<*>,
    @Suppress("unused") private val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            var moved = false
            do {
                val event = awaitPointerEvent()
                val zoom = event.calculateZoom()
                if (zoom != 1f) {
                    moved = true
                    val current = (zoomRatio.value as? Number)?.toFloat() ?: 1f
                    @Suppress("UNCHECKED_CAST")
                    (zoomRatio as MutableState<Any?>).value = (current * zoom).coerceIn(1f, 10f)
                }
                if (event.changes.any { it.positionChanged() }) moved = true
            } while (event.changes.any { it.pressed })
            if (!moved && size.width > 0 && size.height > 0) {
                (camera.value as? TorchSource)?.cameraControl()
                    ?.startFocusAndMetering(down.position.x / size.width, down.position.y / size.height)
            }
        }
    }
}

/**
 * Shows the manual shutter once auto-capture has had its chance: [manualShutter] becomes true
 * 4 s after the time in [since] (the screen's start or its last reset), checked every 250 ms.
 */
class ManualShutterReveal(
    private val since: AtomicLong,
    manualShutter: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val manualShutter = manualShutter as MutableState<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        since.compareAndSet(0L, System.currentTimeMillis())
        while (true) {
            manualShutter.value = System.currentTimeMillis() - since.get() >= 4000L
            delay(250)
        }
    }
}
