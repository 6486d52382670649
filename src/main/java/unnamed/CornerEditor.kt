/*
 * Draws the corner-adjustment screen with Compose: a header, the photo with a draggable page
 * outline, a control bar whose buttons depend on the editing and working flags, and views of the
 * straightened page and the last result. The editor keeps the selected handle, zoom and pan in
 * remembered state and hands them, with the corners' MutableState, to handleCropGesture; the
 * canvas rereads them when it redraws. Callbacks come as plain functions, as ActionHandlers called
 * with null, or as MutableStates whose value is invoked only when it is a Function0, so any other
 * value makes a tap do nothing.
 */
@file:JvmName("CornerEditorKt")

package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

// The corner screen's composables, behind CornerEditorUi.

@Composable
fun cornerHeader(onBack: () -> Any?, modifier: Modifier) {
    Row(modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The lambda drops onBack's result, so a callback with any return type fits onClick.
        TextButton(onClick = { onBack() }) { Text("Back") }
        Text("Adjust corners", style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * The photo with the page outline and its four handles: a handle follows the finger (through
 * handleCropGesture) and [quad] (image pixels of a [width] x [height] image) with it; elsewhere
 * the photo pinch-zooms and pans.
 */
@Composable
fun cornerEditorImpl(preview: ImageBitmap, width: Int, height: Int, quad: MutableState<Quad>, onGrab: () -> Unit, modifier: Modifier) {
    // No corner has index -1, so every handle draws white until this state holds a corner's index;
    // it is passed to handleCropGesture with the zoom and pan.
    val selected = remember { mutableStateOf(-1) }
    val zoom = remember { mutableStateOf(1f) }
    val pan = remember { mutableStateOf(Offset.Zero) }
    // The box takes the image's width-to-height ratio, so a 3000 x 4000 photo gets a box 0.75
    // times as wide as it is tall.
    BoxWithConstraints(modifier.aspectRatio(width.toFloat() / height).testTag("corner-editor")) {
        val viewWidth = constraints.maxWidth.toFloat()
        val viewHeight = constraints.maxHeight.toFloat()
        // fitScale maps image pixels to view pixels the way ContentScale.Fit does: a 3000 x 4000
        // image in a 1080 x 1440 box gives 0.36 for both ratios, so the photo fills the box
        // exactly.
        val fitScale = minOf(viewWidth / width, viewHeight / height)
        val scale = fitScale * zoom.value
        // Centring the scaled image and then adding the pan puts image pixel x at padLeft + x *
        // scale; in the example above, with zoom 1 and no pan, both offsets are 0.
        val padLeft = (viewWidth - width * scale) / 2f + pan.value.x
        val padTop = (viewHeight - height * scale) / 2f + pan.value.y
        Image(
            preview, "Photo",
            Modifier.fillMaxSize().graphicsLayer {
                scaleX = zoom.value; scaleY = zoom.value
                translationX = pan.value.x; translationY = pan.value.y
            },
            contentScale = ContentScale.Fit,
        )
        Canvas(
            Modifier.fillMaxSize().pointerInput(width, height, scale, padLeft, padTop) {
                awaitEachGesture {
                    handleCropGesture(
                        quad, onGrab, selected, width, fitScale, viewWidth, height, viewHeight, padLeft, scale, padTop, zoom, pan,
                    )
                }
            },
        ) {
            // Corners go from image pixels to view pixels with the same offsets and scale as the
            // photo, which keeps the handles on it.
            val points = quad.value.corners().map { Offset(padLeft + (it.x * scale).toFloat(), padTop + (it.y * scale).toFloat()) }
            val outline = Path().apply {
                // The outline joins the corners in the order corners() returns and closes back to
                // the first one.
                points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
                close()
            }
            drawPath(outline, Color(0xFF3DDC84), style = Stroke(width = 2.dp.toPx()))
            // Each handle is a filled disc with a green ring of the same radius on top, so an
            // unselected handle shows white with a green edge.
            points.forEachIndexed { i, p ->
                drawCircle(if (i == selected.value) Color(0xFF3DDC84) else Color.White, 10.dp.toPx(), p)
                drawCircle(Color(0xFF3DDC84), 10.dp.toPx(), p, style = Stroke(width = 2.dp.toPx()))
            }
        }
    }
}

/** The control bar: the summary, any warnings, and the actions of the current mode. */
@Composable
fun cornerControls(
    editState: EditState?, editing: Boolean, working: Boolean, guideVisible: Boolean, summary: String?,
    apply: ActionHandler, reset: () -> Any?, warnings: List<*>?, undo: ActionHandler, toggleEditing: () -> Any?,
    toggleGuide: () -> Any?, back: () -> Any?, hasCorners: Boolean, modifier: Modifier,
) {
    Column(modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (summary != null) Text(summary, style = MaterialTheme.typography.bodySmall)
        warnings?.forEach { Text(it.toString(), color = MaterialTheme.colorScheme.error) }
        if (guideVisible) Text("Put each handle on a corner of the page; the page is straightened from them.")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (editing) {
                // Apply also needs an edit state; Reset and Undo only need no work to be running.
                Button(onClick = { apply.handle(null) }, enabled = !working && editState != null) { Text("Apply") }
                TextButton(onClick = { reset() }, enabled = !working) { Text("Reset") }
                TextButton(onClick = { undo.handle(null) }, enabled = !working) { Text("Undo") }
            } else {
                // Outside editing mode this is the only way into it, and it stays disabled until
                // there are corners.
                Button(onClick = { toggleEditing() }, enabled = hasCorners && !working) { Text("Edit corners") }
            }
            TextButton(onClick = { toggleGuide() }) { Text(if (guideVisible) "Hide guide" else "Guide") }
            TextButton(onClick = { back() }) { Text("Done") }
        }
    }
}

/** The straightened page; a tap runs the callback [onTap] holds. */
@Composable
fun straightenedPage(corners: CornerState?, page: ImageBitmap, onTap: MutableState<*>) {
    Image(
        page, "Straightened page",
        Modifier.fillMaxSize().clickable { (onTap.value as? Function0<*>)?.invoke() },
        contentScale = ContentScale.Fit,
    )
}

/** Over the screen when the photo can't be edited: the last result, with retry and dismiss. */
@Composable
fun lastResultOverlay(document: DetectorSource, page: ImageBitmap, onDismiss: MutableState<*>, onRetry: MutableState<*>) {
    Column(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(document.title ?: "Scan", color = Color.White)
        // A weight with fill = false lets the image shrink to leave room for the title and buttons
        // but never grow past its own size.
        Image(page, "Last result", Modifier.weight(1f, fill = false), contentScale = ContentScale.Fit)
        Row {
            TextButton(onClick = { (onRetry.value as? Function0<*>)?.invoke() }) { Text("Retry") }
            TextButton(onClick = { (onDismiss.value as? Function0<*>)?.invoke() }) { Text("Dismiss") }
        }
    }
}
