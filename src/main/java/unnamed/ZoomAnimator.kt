package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as u23
import androidx.compose.ui.input.pointer.PointerEventPass as ba2

import androidx.compose.runtime.MutableState

class ZoomAnimator(
    val zoomState: MutableState<Any?>,
    val offsetState: MutableState<Any?>,
    val minX: Float,
    val minY: Float,
    val maxX: Float,
    val maxY: Float,
) {
    // An extension, since the pointer scope only lets its own receiver suspend.
    suspend fun u23.run() {
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent(ba2.Main)
            val zoomChange = event.calculateZoom()
            val groups = event.changes
            val pan = event.calculatePan()
            if (zoomChange != 1f || pan != Offset.Zero) {
                // Zoom is multiplied by the pinch factor and clamped to 1..10, e.g. 8 × 1.5 = 12
                // becomes 10.
                zoomState.value = (ZoomMath.zoomValue(zoomState) * zoomChange).coerceIn(1f, 10f)
                val movedOffset = (offsetState.value as Offset) + pan
                val zoom = (zoomState.value as Number).toFloat()
                // The offset is clamped with the new zoom, so a zoom-out can pull the view back
                // inside bounds.
                val next = ZoomMath.clampOffset(minX, minY, maxX, maxY, movedOffset, zoom)
                offsetState.value = next
                groups.forEach { it.consume() }
            }
        } while (groups.any { it.pressed })
    }
}

/** The zoom and pan limits of a zoomable view. */
object ZoomMath {
    fun zoomValue(state: MutableState<Any?>): Float = (state.value as Number).toFloat()

    /**
     * Keeps the pan inside the zoomed content: at [zoom] each axis may move between its min and
     * max limit scaled by the zoom (the limits are those of zoom 1).
     */
    fun clampOffset(minX: Float, minY: Float, maxX: Float, maxY: Float, offset: Offset, zoom: Float): Offset =
        Offset(offset.x.coerceIn(minX * zoom, maxX * zoom), offset.y.coerceIn(minY * zoom, maxY * zoom))
}
