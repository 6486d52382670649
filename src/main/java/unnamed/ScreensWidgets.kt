@file:JvmName("ScreensWidgets")

package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.Canvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign as UiTextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// The composables behind the Java facades of the screens (TextUtils, Surfaces, DocCameraUtils):
// plain signatures that javac can call, with Compose's value classes passed as their packed forms.

@Composable
fun textImpl(
    text: String, modifier: Modifier, color: Long, fontWeight: FontWeight?, textAlign: Int,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
) {
    Text(
        text,
        modifier,
        color = Color(color.toULong()),
        fontWeight = fontWeight,
        textAlign = when (textAlign) {
            1 -> UiTextAlign.Left
            2 -> UiTextAlign.Right
            3 -> UiTextAlign.Center
            4 -> UiTextAlign.Justify
            5 -> UiTextAlign.Start
            6 -> UiTextAlign.End
            else -> null
        },
        overflow = when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        },
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        style = style ?: androidx.compose.material3.LocalTextStyle.current,
    )
}

@Composable
fun surfaceImpl(
    modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, defaultContentColor: Boolean,
    tonalElevation: Float, shadowElevation: Float, content: @Composable () -> Unit,
) {
    val surfaceColor = Color(color.toULong())
    Surface(
        modifier,
        shape ?: androidx.compose.ui.graphics.RectangleShape,
        surfaceColor,
        if (defaultContentColor) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
        tonalElevation.dp,
        shadowElevation.dp,
        null,
        content,
    )
}

/** The scanner's hint line: white text on a dark pill, centred. */
@Composable
fun hintText(hint: String) {
    Box(Modifier.padding(horizontal = 24.dp), contentAlignment = Alignment.Center) {
        Text(
            hint,
            Modifier
                .testTag("scanner-hint")
                .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(16.dp))
                .padding(horizontal = 14.dp, vertical = 8.dp),
            color = Color.White,
            textAlign = UiTextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** The manual shutter: a white ring that takes a photo when tapped while [visible]. */
@Composable
fun shutterButton(onShutter: () -> Unit, visible: Boolean, capturing: Boolean, modifier: Modifier) {
    Box(modifier.padding(8.dp), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(72.dp)
                .clip(CircleShape)
                .border(4.dp, Color.White, CircleShape)
                .padding(8.dp)
                .background(Color.White, CircleShape)
                .clickable(enabled = visible) { onShutter() }
                .semantics { contentDescription = "Shutter" },
            contentAlignment = Alignment.Center,
        ) {
            if (capturing) CircularProgressIndicator(Modifier.size(28.dp), color = Color.Black, strokeWidth = 3.dp)
        }
    }
}

/**
 * The capture's page outline over the photo (AnimatedStrokeDrawer): [overlay] holds the chosen
 * corners and [live] the tracked ones, both in 0..1 of the view; the ring shows as [reveal] runs,
 * the glow follows [sweep], the sparkle [pulse], the burst traces with [flash], and the whole
 * outline fades as [slide] brings the straightened page in.
 */
@Composable
fun captureOutline(
    overlay: List<*>, live: List<*>, reveal: State<*>, sweep: State<*>, pulse: State<*>, flash: State<*>,
    slide: State<*>, modifier: Modifier,
) {
    val density = LocalDensity.current
    val drawer = remember(overlay, live) {
        val width = with(density) { 3.dp.toPx() }
        val trailTime = derivedStateOf { ((sweep.value as? Number)?.toFloat() ?: 0f) * 1600f }
        AnimatedStrokeDrawer(
            overlay, slide, StrokeBuilder(width), sweep, pulse, live, StrokeBuilder(width), trailTime,
            Color(0xFF3DDC84).value.toLong(), reveal, flash,
        )
    }
    Canvas(modifier.testTag("capture-outline")) { drawer.invoke(this) }
}

/** Where the camera preview shows: the latest frame the camera hands out, fitted. */
@Composable
fun cameraPreview(frame: ImageBitmap?, modifier: Modifier) {
    Box(modifier.background(Color.Black).testTag("camera-preview")) {
        if (frame != null) Image(frame, "Camera preview", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/** The review: the straightened page, fitted, once its corners in the crop ([corners]) are known. */
@Composable
fun scannedPage(corners: List<*>, page: ImageBitmap) {
    Image(page, if (corners.size == 4) "Scanned page" else "Scanned image", Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
}

@Composable
fun labelText(label: String, color: Long) {
    Text(label, color = Color(color.toULong()))
}

/** The filters button's icon: a round swatch, filled while the filters are on. */
@Composable
fun filterIcon(color: Long, filterOn: Boolean, expanded: Boolean) {
    val tint = Color(color.toULong())
    Box(
        Modifier
            .size(if (expanded) 28.dp else 24.dp)
            .border(2.dp, tint, CircleShape)
            .padding(5.dp)
            .background(if (filterOn) tint else Color.Transparent, CircleShape)
            .semantics { contentDescription = if (filterOn) "Filters on" else "Filters off" },
    )
}

@Composable
fun closeIcon(color: Long) {
    Text("\u2715", Modifier.semantics { contentDescription = "Close" }, color = Color(color.toULong()))
}

@Composable
fun bannerText(message: String) {
    Text(message, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), style = MaterialTheme.typography.bodyMedium)
}

/**
 * The live page outline over the preview: the newest detection in [holder] (frame pixels, read
 * each frame, since the analyzer writes it off the main thread) is drawn scaled to the view, its
 * stroke thickening as the hold before auto-capture progresses.
 */
@Composable
fun liveOverlay(holder: ResultHolder, modifier: Modifier) {
    val tick = androidx.compose.runtime.remember { androidx.compose.runtime.mutableLongStateOf(0L) }
    androidx.compose.runtime.LaunchedEffect(holder) {
        while (true) androidx.compose.runtime.withFrameNanos { tick.longValue = it }
    }
    androidx.compose.foundation.Canvas(modifier.testTag("live-outline")) {
        tick.longValue
        val snapshot = holder.current ?: return@Canvas
        if (snapshot.width <= 0 || snapshot.height <= 0) return@Canvas
        val sx = size.width / snapshot.width
        val sy = size.height / snapshot.height
        val path = androidx.compose.ui.graphics.Path()
        snapshot.quad.corners().forEachIndexed { i, p ->
            val x = (p.x * sx).toFloat()
            val y = (p.y * sy).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        drawPath(path, Color(0x553DDC84), style = androidx.compose.ui.graphics.drawscope.Fill)
        drawPath(
            path,
            Color(0xFF3DDC84),
            style = androidx.compose.ui.graphics.drawscope.Stroke(width = 3.dp.toPx() * (1f + snapshot.progress)),
        )
    }
}

/** Modifier.clickable(onClick = ...) with its defaults, for Java callers. */
fun clickableModifier(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

@Composable
fun imageImpl(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    Image(bitmap, contentDescription, modifier, contentScale = contentScale)
}

@Composable
fun spinner(modifier: Modifier, strokeWidth: Float) {
    CircularProgressIndicator(modifier, strokeWidth = strokeWidth.dp)
}

/** The area offers a "dismiss" accessibility action that runs [handler] (with null). */
fun dismissible(modifier: Modifier, handler: ActionHandler): Modifier =
    modifier.semantics { dismiss { handler.handle(null); true } }

/** The area offers a "Retry" accessibility action that runs [handler] (with null). */
fun retryable(modifier: Modifier, handler: ActionHandler): Modifier =
    modifier.semantics { customActions = listOf(CustomAccessibilityAction("Retry") { handler.handle(null); true }) }
