package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Handles one gesture on the crop view.
 *
 * A press within 110 px of a corner of [quad] drags that corner, and [selectedCorner] holds its
 * index while the drag lasts (-1 otherwise). Any other press pinch-zooms and pans the view
 * through [zoom] and [pan] until every pointer is lifted, keeping the pan inside the zoomed image.
 */
internal suspend fun AwaitPointerEventScope.handleCropGesture(
    quad: MutableState<Quad>,
    onGrab: () -> Unit,
    selectedCorner: MutableState<Int>,
    imageWidth: Int, fitScale: Float, viewWidth: Float,
    imageHeight: Int, viewHeight: Float,
    padLeft: Float, scale: Float, padTop: Float,
    zoom: MutableState<Float>, pan: MutableState<Offset>
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // Pick the corner closest to the press, in view coordinates.
    var nearest = -1
    var bestD = Float.MAX_VALUE
    quad.value.corners().forEachIndexed { index, point ->
        val rx = padLeft + (point.x * scale).toFloat() - down.position.x
        val ry = padTop + (point.y * scale).toFloat() - down.position.y
        // Squared distance avoids a square root, so the grab check compares against 110 squared,
        // 12100.
        val dp = ry * ry + rx * rx
        // Strict comparison keeps the lower corner index when two corners are equally close.
        if (dp < bestD) {
            nearest = index
            bestD = dp
        }
    }
    val grabRadius = 110f
    if (bestD > grabRadius * grabRadius) {
        nearest = -1 // no corner close enough
    }

    if (nearest < 0) {
        // Pinch-zoom and pan until every pointer is up.
        do {
            val event = awaitPointerEvent(PointerEventPass.Main)
            val zoomChange = event.calculateZoom()
            val changes = event.changes
            val panChange = event.calculatePan()
            if (zoomChange != 1f || panChange != Offset.Zero) {
                zoom.value = (zoom.value * zoomChange).coerceIn(1f, 8f)
                // The pan may move the zoomed image at most until its edge meets the view's edge.
                val maxX = ((zoom.value * (imageWidth * fitScale) - viewWidth) / 2f).coerceAtLeast(0f)
                val maxY = ((zoom.value * (imageHeight * fitScale) - viewHeight) / 2f).coerceAtLeast(0f)
                val panX = (panChange.x + pan.value.x).coerceIn(-maxX, maxX)
                val panY = (panChange.y + pan.value.y).coerceIn(-maxY, maxY)
                pan.value = Offset(panX, panY)
                changes.forEach { it.consume() }
            }
        } while (changes.any { it.pressed })
        return
    }

    down.consume()
    onGrab()
    selectedCorner.value = nearest
    try {
        drag(down.id) { change ->
            change.consume()
            quad.value = quad.value.movedCorner(
                nearest,
                ((change.position.x - padLeft) / scale).coerceIn(0f, imageWidth.toFloat()),
                ((change.position.y - padTop) / scale).coerceIn(0f, imageHeight.toFloat()),
            )
        }
    } finally {
        // This runs whether the drag ends normally or by exception, so no corner stays selected
        // afterwards.
        selectedCorner.value = -1
    }
}
