package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// The loyalty card flow behind CardScreens.kt: capture front and back, straighten each side,
// review both in the flip viewer (SwipeArcDrawer), crop, and save.

/** The card flow's steps: the capture steps of CaptureMode (Front, Flip, Back, Review). */
typealias LoyaltyStep = CaptureMode

typealias BitmapHolder = BitmapResult

enum class CardSide { Front, Back }

enum class ItemKind { Card, Document }

/** A saved card: its folder and the two side images in it. */
data class LoyaltyItemDTO(val title: String, val front: File, val back: File?)

/** ID-1 card, long side over short side. */
private val cardAspect = DocFormat.Id1.U / DocFormat.Id1.V

/** The straightened card's long side in pixels. */
private const val CARD_LONG_SIDE = 856

// ---- drawing ---------------------------------------------------------------------------------

private fun List<*>.toPoints(): List<Offset> = mapNotNull {
    when (it) {
        is unnamed.Offset -> Offset(it.x(), it.y())
        is Offset -> it
        else -> null
    }
}

private fun polygon(points: List<Offset>): Path = Path().apply {
    moveTo(points[0].x, points[0].y)
    for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
    close()
}

/** The card's face without artwork: a plain light card with its outline, from four corners. */
fun DrawScope.drawCardHeader(corners: () -> Any?) {
    val points = (corners() as? List<*>)?.toPoints() ?: return
    if (points.size < 3) return
    val path = polygon(points)
    drawPath(path, Brush.linearGradient(listOf(Color(0xFFF4F4F4), Color(0xFFD6D6D6)), points[0], points[2]))
    drawPath(path, Color(0x66000000), style = Stroke(width = 2f))
}

/** The card's edge seen while it turns: a dark strip from four corners. */
fun DrawScope.drawCardFooter(corners: () -> Any?) {
    val points = (corners() as? List<*>)?.toPoints() ?: return
    if (points.size < 3) return
    drawPath(polygon(points), Color(0xFF5A5A5A))
}

/** A side's artwork drawn into the four corners given (in perspective). */
@Composable
fun CardArtwork(artwork: BitmapResult, corners: () -> Any?, modifier: Modifier) {
    // The tag names the picture drawn, so a test can tell which side is showing.
    Canvas(modifier = modifier.fillMaxSize().testTag("card-artwork-" + System.identityHashCode(artwork))) {
        val points = (corners() as? List<*>)?.toPoints() ?: return@Canvas
        if (points.size != 4) return@Canvas
        val bitmap = artwork.bitmap
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val src = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        val dst = FloatArray(8).also { d -> points.forEachIndexed { i, p -> d[2 * i] = p.x; d[2 * i + 1] = p.y } }
        val matrix = Matrix()
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) return@Canvas
        drawIntoCanvas { it.nativeCanvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG)) }
    }
}

/** The flip viewer's hint under the card, in the viewer's content colour (ARGB long). */
@Composable
fun CardHint(text: String, color: Long) {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 160.dp),
            color = Color(color.toInt()).copy(alpha = 0.55f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * One corner of the card projected to the screen. The card has half-width halfWidth and
 * half-height halfHeight; (x, y) in -1..1 pick the point on it and z is its depth (the card's
 * half thickness at its faces). It turns by the angle whose cosine and sine are given about the
 * vertical axis, tilts by the second angle about the horizontal one, and is seen from distance
 * distance, centred at (cx, cy).
 */
fun projectCorner(
    halfWidth: Double, cosTurn: Double, sinTurn: Double, halfHeight: Double, cosTilt: Double, sinTilt: Double,
    distance: Double, cx: Double, cy: Double, x: Double, y: Double, z: Double
): Point {
    val px = x * halfWidth
    val py = y * halfHeight
    val rx = px * cosTurn + z * sinTurn
    val rz = -px * sinTurn + z * cosTurn
    val ty = py * cosTilt - rz * sinTilt
    val tz = py * sinTilt + rz * cosTilt
    val f = distance / (distance + tz)
    return Point(cx + rx * f, cy + ty * f)
}

/** The corners moved from [from] towards [to] by t (0 keeps from, 1 gives to). */
fun blendCorners(from: List<*>, to: List<*>, t: Float): ArrayList<unnamed.Offset> {
    val result = ArrayList<unnamed.Offset>(to.size)
    for (i in to.indices) {
        val b = to[i] as unnamed.Offset
        val a = from.getOrNull(i) as unnamed.Offset? ?: b
        result.add(unnamed.Offset.of(a.x() + (b.x() - a.x()) * t, a.y() + (b.y() - a.y()) * t))
    }
    return result
}

// ---- processing ------------------------------------------------------------------------------

private fun Bitmap.argb(): IntArray = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }

/**
 * Finds a card lying on a plain background: the pixels whose colour is far from the photo's border
 * colour, trimmed to the rows and columns that hold a good share of them. Gives the four corners
 * (top-left first, clockwise) in 0..1 of the photo, or null when nothing stands out.
 */
fun findCardCorners(photo: Bitmap): List<Offset>? {
    val w = photo.width
    val h = photo.height
    if (w < 8 || h < 8) return null
    val px = photo.argb()
    val step = max(1, max(w, h) / 256)
    val border = ArrayList<Int>()
    for (x in 0 until w step step) { border.add(px[x]); border.add(px[(h - 1) * w + x]) }
    for (y in 0 until h step step) { border.add(px[y * w]); border.add(px[y * w + w - 1]) }
    fun median(shift: Int) = border.map { (it shr shift) and 0xFF }.sorted()[border.size / 2]
    val br = median(16)
    val bg = median(8)
    val bb = median(0)
    val cols = (w + step - 1) / step
    val rows = (h + step - 1) / step
    val colCount = IntArray(cols)
    val rowCount = IntArray(rows)
    var total = 0
    for (j in 0 until rows) {
        for (i in 0 until cols) {
            val c = px[(j * step) * w + i * step]
            val d = abs(((c shr 16) and 0xFF) - br) + abs(((c shr 8) and 0xFF) - bg) + abs((c and 0xFF) - bb)
            if (d > 90) { colCount[i]++; rowCount[j]++; total++ }
        }
    }
    if (total < cols * rows / 50) return null
    fun span(count: IntArray): IntRange? {
        val need = max(2, (count.maxOrNull() ?: 0) / 4)
        val first = count.indexOfFirst { it >= need }
        val last = count.indexOfLast { it >= need }
        return if (first < 0 || last <= first) null else first..last
    }
    val xs = span(colCount) ?: return null
    val ys = span(rowCount) ?: return null
    val left = xs.first * step / w.toFloat()
    val right = min(w, (xs.last + 1) * step) / w.toFloat()
    val top = ys.first * step / h.toFloat()
    val bottom = min(h, (ys.last + 1) * step) / h.toFloat()
    return listOf(Offset(left, top), Offset(right, top), Offset(right, bottom), Offset(left, bottom))
}

/** The 3x3 homography (row-major, last term 1) that takes the four from-points to the to-points. */
private fun homography(from: List<Point>, to: List<Point>): DoubleArray? {
    val a = Array(8) { DoubleArray(9) }
    for (i in 0 until 4) {
        val (x, y) = from[i].x to from[i].y
        val (u, v) = to[i].x to to[i].y
        a[2 * i] = doubleArrayOf(x, y, 1.0, 0.0, 0.0, 0.0, -u * x, -u * y, u)
        a[2 * i + 1] = doubleArrayOf(0.0, 0.0, 0.0, x, y, 1.0, -v * x, -v * y, v)
    }
    for (col in 0 until 8) {
        val pivot = (col until 8).maxByOrNull { abs(a[it][col]) }!!
        if (abs(a[pivot][col]) < 1e-12) return null
        val t = a[col]; a[col] = a[pivot]; a[pivot] = t
        for (r in 0 until 8) {
            if (r == col) continue
            val f = a[r][col] / a[col][col]
            for (c in col until 9) a[r][c] -= f * a[col][c]
        }
    }
    return DoubleArray(9) { if (it == 8) 1.0 else a[it][8] / a[it][it] }
}

/**
 * Straightens the part of the photo inside the quad (pixels of the photo, top-left first,
 * clockwise) into a card-shaped picture, landscape unless the quad is clearly upright.
 */
fun warpCard(photo: Bitmap, quad: Quad): Bitmap? {
    val c = quad.corners()
    val top = hypot(c[1].x - c[0].x, c[1].y - c[0].y)
    val side = hypot(c[3].x - c[0].x, c[3].y - c[0].y)
    if (top < 4 || side < 4) return null
    val outW: Int
    val outH: Int
    if (side > top * 1.2) {
        outH = CARD_LONG_SIDE; outW = (CARD_LONG_SIDE / cardAspect).roundToInt()
    } else {
        outW = CARD_LONG_SIDE; outH = (CARD_LONG_SIDE / cardAspect).roundToInt()
    }
    val target = listOf(Point(0.0, 0.0), Point(outW.toDouble(), 0.0), Point(outW.toDouble(), outH.toDouble()), Point(0.0, outH.toDouble()))
    val m = homography(target, c) ?: return null
    val w = photo.width
    val h = photo.height
    val src = photo.argb()
    val out = IntArray(outW * outH)
    for (y in 0 until outH) {
        for (x in 0 until outW) {
            val fx = x + 0.5
            val fy = y + 0.5
            val d = m[6] * fx + m[7] * fy + m[8]
            val sx = ((m[0] * fx + m[1] * fy + m[2]) / d).toInt().coerceIn(0, w - 1)
            val sy = ((m[3] * fx + m[4] * fy + m[5]) / d).toInt().coerceIn(0, h - 1)
            out[y * outW + x] = src[sy * w + sx]
        }
    }
    return Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888).apply { setPixels(out, 0, outW, 0, 0, outW, outH) }
}

/** A new photo: the card found in it and straightened, or the whole photo when none is found. */
fun processCardCapture(pending: PendingCapture, config: CameraConfig?): CaptureResult {
    val photo = pending.photo.bitmap
    val corners = findCardCorners(photo)
    val warped = corners?.let { cs ->
        val p = cs.map { Point(it.x.toDouble() * photo.width, it.y.toDouble() * photo.height) }
        warpCard(photo, Quad(p[0], p[1], p[2], p[3]))
    }
    return CaptureResult(BitmapResult(warped ?: photo), if (warped != null) corners else null, pending)
}

/** A side cropped again along the quad the user set (pixels of a width x height photo). */
fun processWithQuad(quad: Quad?, capture: CaptureResult?, config: CameraConfig?, width: Int, height: Int): CaptureResult? {
    val photo = capture?.source?.photo?.bitmap ?: return null
    if (quad == null || quad.area() < 16.0) return null
    val scaled = if (width == photo.width) quad else quad.rescaled(width, photo.width)
    val warped = warpCard(photo, scaled) ?: return null
    val corners = scaled.corners().map { Offset((it.x / photo.width).toFloat(), (it.y / photo.height).toFloat()) }
    return CaptureResult(BitmapResult(warped), corners, capture.source)
}

/** CameraCoroutine2 case 1's work on the background dispatcher: processWithQuad. */
class ProcessCaptureBlock(
    private val quad: Quad?,
    private val capture: CaptureResult?,
    private val config: CameraConfig?,
    private val width: Int,
    private val height: Int,
    @Suppress("unused") private val completion: Continuation<Any?>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        processWithQuad(quad, capture, config, width, height)
}

/** CameraCoroutine2 case 2's work on the background dispatcher: kind 12 processes a new photo. */
class IndexedSuspendBlock(
    private val value: Any?,
    private val config: CameraConfig?,
    @Suppress("unused") private val completion: Continuation<Any?>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = when (kind) {
        12 -> processCardCapture(value as PendingCapture, config)
        else -> throw IllegalArgumentException("no block $kind")
    }
}

/** A photo as the host delivers it: a Bitmap, JPEG bytes, a file or a BitmapResult. */
fun decodePhoto(photo: Any?): Bitmap? = when (photo) {
    is Bitmap -> photo
    is BitmapResult -> photo.bitmap
    is ByteArray -> BitmapFactory.decodeByteArray(photo, 0, photo.size)
    is File -> BitmapFactory.decodeFile(photo.path)
    is String -> BitmapFactory.decodeFile(photo)
    else -> null
}

/** Saves both sides as JPEG in a new folder under files/cards; gives the folder. */
fun saveCard(context: Context, front: CaptureResult, back: CaptureResult?): File {
    val dir = File(context.filesDir, "cards/card_" + System.currentTimeMillis())
    dir.mkdirs()
    fun write(name: String, side: CaptureResult) =
        FileOutputStream(File(dir, name)).use { side.image.bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
    write("front.jpg", front)
    if (back != null) write("back.jpg", back)
    return dir
}

// ---- screens ---------------------------------------------------------------------------------

@Composable
fun CardDetailsForm(
    onDismiss: () -> Unit,
    callback: Callback,
    imageSaver: ImageSaver,
    items: List<LoyaltyItemDTO>,
    config: CameraConfig,
    onSave: ActionHandler,
    title: String,
    subtitle: String,
    description: String?,
    action: () -> Unit,
    kind: ItemKind
) {
    val name = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        Text(text = subtitle)
        if (description != null) Text(text = description, style = MaterialTheme.typography.bodySmall)
        Text(text = if (kind == ItemKind.Card) "Карт сохранено: ${items.size}" else "Документов: ${items.size}")
        OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = { Text("Название") })
        Button(onClick = { onSave.handle(name.value); action() }) { Text("Сохранить") }
        TextButton(onClick = onDismiss) { Text("Отмена") }
    }
}

/** Reads a side's photo into the crop editor: its size, the picture and the corners found. */
suspend fun loadSnapshot(
    captureResult: CaptureResult,
    quad: MutableState<Quad>,
    imageSize: MutableState<IntImage?>,
    image: MutableState<BitmapHolder?>
) {
    val photo = captureResult.source?.photo ?: captureResult.image
    val w = photo.bitmap.width
    val h = photo.bitmap.height
    val corners = captureResult.corners ?: listOf(Offset(0f, 0f), Offset(1f, 0f), Offset(1f, 1f), Offset(0f, 1f))
    val points = corners.map { Point(it.x.toDouble() * w, it.y.toDouble() * h) }
    quad.value = Quad(points[0], points[1], points[2], points[3])
    imageSize.value = IntImage(w, h, IntArray(0))
    image.value = photo
}

/** The photo with the crop quad over it; dragging near a corner moves that corner. */
@Composable
fun CropEditor(bitmap: BitmapHolder, width: Int, height: Int, quad: MutableState<Quad>, onChange: () -> Unit, modifier: Modifier) {
    val dragged = remember { mutableStateOf(-1) }
    Box(modifier = modifier.aspectRatio(width.toFloat() / height)) {
        Image(bitmap = bitmap.image, contentDescription = "Снимок", modifier = Modifier.fillMaxSize())
        Canvas(
            modifier = Modifier.fillMaxSize().pointerInput(width, height) {
                val sx = size.width / width.toFloat()
                val sy = size.height / height.toFloat()
                detectDragGestures(
                    onDragStart = { at ->
                        val corners = quad.value.corners()
                        val nearest = corners.indices.minByOrNull { hypot(corners[it].x * sx - at.x, corners[it].y * sy - at.y) } ?: -1
                        dragged.value = if (nearest >= 0 && hypot(corners[nearest].x * sx - at.x, corners[nearest].y * sy - at.y) < 64.dp.toPx()) nearest else -1
                    },
                    onDragEnd = { dragged.value = -1 },
                    onDrag = { change, amount ->
                        val index = dragged.value
                        if (index >= 0) {
                            change.consume()
                            val p = quad.value.corners()[index]
                            val x = (p.x + amount.x / sx).coerceIn(0.0, width.toDouble())
                            val y = (p.y + amount.y / sy).coerceIn(0.0, height.toDouble())
                            quad.value = quad.value.movedCorner(index, x.toFloat(), y.toFloat())
                            onChange()
                        }
                    }
                )
            }
        ) {
            val sx = size.width / width
            val sy = size.height / height
            val points = quad.value.corners().map { Offset((it.x * sx).toFloat(), (it.y * sy).toFloat()) }
            drawPath(polygon(points), Color(0xFF4FC3F7), style = Stroke(width = 3.dp.toPx()))
            points.forEach { drawCircle(Color.White, radius = 9.dp.toPx(), center = it) }
        }
    }
}

/** Crops again along the quad in the background (CameraCoroutine2 case 1), then hands the result on. */
fun confirmSnapshot(
    quad: MutableState<Quad>,
    scope: CoroutineScope,
    imageSize: MutableState<IntImage?>,
    isSaving: MutableState<Boolean>,
    captureResult: CaptureResult,
    config: CameraConfig,
    onConfirm: ActionHandler,
    onBack: () -> Unit
) {
    isSaving.value = true
    @Suppress("UNCHECKED_CAST")
    val block = CameraCoroutine2(captureResult, quad.value, imageSize.value, config, onConfirm, Action { onBack() }, isSaving as ObservableState, null)
    @Suppress("UNCHECKED_CAST")
    scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

/** The stamp: the card drops onto the screen and settles (progress and position 0..1). */
suspend fun runStampAnimation(offset: MutableState<Offset>, progress: MutableFloatState, position: MutableFloatState, isDone: MutableState<Boolean>) {
    isDone.value = false
    animateProgress(420) { t ->
        progress.floatValue = t
        position.floatValue = 1f - (1f - t) * (1f - t)
    }
    isDone.value = true
}

@Composable
fun BoxWithConstraintsScope.StampProgressContent(
    corners: List<*>,
    bitmap: BitmapHolder,
    onFinished: () -> Unit,
    offset: MutableState<Offset>,
    position: MutableFloatState,
    progress: MutableFloatState,
    alpha: MutableFloatState,
    isDone: MutableState<Boolean>
) {
    alpha.floatValue = progress.floatValue
    val scale = 1.3f - 0.3f * position.floatValue
    Canvas(modifier = Modifier.fillMaxSize()) {
        val w = size.width * 0.8f * scale
        val h = w / cardAspect.toFloat()
        val left = (size.width - w) / 2 + offset.value.x
        val top = (size.height - h) / 2 + offset.value.y
        drawIntoCanvas {
            val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { this.alpha = (alpha.floatValue * 255).roundToInt() }
            it.nativeCanvas.drawBitmap(bitmap.bitmap, null, android.graphics.RectF(left, top, left + w, top + h), paint)
        }
    }
    if (isDone.value) {
        androidx.compose.runtime.LaunchedEffect(Unit) { onFinished() }
    }
}

/** Morphs the card from where its corners were in the photo into the viewer's card, then settles. */
suspend fun runCardAnimation(
    corners: List<*>?,
    offset: MutableState<Offset>,
    isSettled: MutableState<Boolean>,
    morphProgress: MutableFloatState,
    dragStart: MutableFloatState
) {
    isSettled.value = false
    if (corners != null && corners.size == 4 && morphProgress.floatValue < 1f) {
        val from = morphProgress.floatValue
        animateProgress(700) { t -> morphProgress.floatValue = from + (1f - from) * t }
    }
    morphProgress.floatValue = 1f
    dragStart.floatValue = -1f
    isSettled.value = true
}

/**
 * Horizontal drags turn the card: a drag across the whole width turns it by half a turn. On
 * release it settles on the nearest face (front or back) and offset records where it rests.
 */
suspend fun PointerInputScope.detectCardDrag(
    scope: CoroutineScope,
    dragStart: MutableFloatState,
    rotation: MutableFloatState,
    offset: MutableState<Offset>
) {
    detectHorizontalDragGestures(
        onDragStart = { dragStart.floatValue = rotation.floatValue },
        onDragEnd = {
            val from = rotation.floatValue
            val to = Math.rint(from.toDouble()).toFloat()
            dragStart.floatValue = -1f
            scope.launch {
                animateProgress(250) { t -> rotation.floatValue = from + (to - from) * t }
                offset.value = Offset(to, 0f)
            }
        },
        onDragCancel = { dragStart.floatValue = -1f },
        onHorizontalDrag = { change, amount ->
            change.consume()
            rotation.floatValue -= amount / size.width
        }
    )
}

/** The flip viewer: SwipeArcDrawer draws the card from the viewer's size and states. */
@Composable
fun BoxWithConstraintsScope.CardPointerContent(
    front: BitmapHolder,
    corners: List<*>?,
    back: BitmapHolder?,
    contentColor: Color,
    offset: MutableState<Offset>,
    dragStart: MutableFloatState,
    rotation: MutableFloatState,
    morphProgress: MutableFloatState,
    isSettled: MutableState<Boolean>
) {
    val sizeState = remember { mutableStateOf<Any?>(unnamed.Offset(0L)) }
    val tilt = remember { androidx.compose.runtime.mutableFloatStateOf(0.12f) }
    val hint = remember { mutableStateOf<Any?>(false) }
    hint.value = isSettled.value && dragStart.floatValue < 0f
    val points = remember(corners) {
        corners?.filterIsInstance<Offset>()?.map { unnamed.Offset.of(it.x, it.y) }
    }
    val drawer = remember(front, back, points, contentColor) {
        SwipeArcDrawer(front, points, back, contentColor.toArgb().toLong(), sizeState, rotation, tilt, morphProgress, hint)
    }
    val w = constraints.maxWidth.toFloat()
    val h = constraints.maxHeight.toFloat()
    drawer.invoke(DrawerState(unnamed.Offset.of(w, h).a), currentComposer, 0)
}

/** The size a drawer draws in, packed as an Offset is (width high, height low). */
class DrawerState(@JvmField val b: Long)

/** The outline of the turned card: its corners and whether the back is showing. */
class CardOutline(@JvmField val b: List<*>, @JvmField val a: Boolean)

/** Remembered providers of corner lists for CardHeader/CardFooter (kind is the call site). */
class ComposeFactory(private val kind: Int, private val corners: List<*>) : Action {
    override fun invoke(): Any? = corners
}

class ComposeListFactory(private val kind: Int, private val corners: List<*>) : Action {
    override fun invoke(): Any? = corners
}

/** A capture step: what to photograph, the shutter button, and the way back. */
@Composable
private fun CaptureStepPanel(title: String, hint: String, busy: Boolean, onCapture: () -> Unit, secondary: String, onSecondary: () -> Unit, onBack: () -> Unit) {
    val contentColor = MaterialTheme.colorScheme.onPrimary
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = title, color = contentColor, style = MaterialTheme.typography.headlineSmall)
            Text(text = if (busy) "Обрабатываю снимок…" else hint, color = contentColor, textAlign = TextAlign.Center)
            Button(onClick = onCapture, enabled = !busy, modifier = Modifier.fillMaxWidth(0.7f)) { Text("Снять") }
            TextButton(onClick = onSecondary) { Text(secondary, color = contentColor) }
            TextButton(onClick = onBack) { Text("Назад", color = contentColor) }
        }
    }
}

/**
 * One step of the loyalty section. A capture asks the host for a photo through onCaptureClick,
 * which gets an ActionHandler to hand the photo (Bitmap, JPEG bytes or file) back to; the photo
 * is processed in the background (CameraCoroutine2 case 2) into the side being taken, and the
 * step goes on to Flip after the front, or to Review once a back exists.
 */
@Composable
fun LoyaltyStepContent(
    currentStep: LoyaltyStep,
    callback: Callback,
    imageSaver: ImageSaver,
    items: List<LoyaltyItemDTO>,
    config: CameraConfig,
    onScanClick: () -> Unit,
    onBack: () -> Unit,
    onCaptureClick: ActionHandler,
    scope: CoroutineScope,
    lastResult: MutableState<Any?>,
    step: MutableState<LoyaltyStep>,
    frontCapture: MutableState<CaptureResult?>,
    backCapture: MutableState<CaptureResult?>,
    attempt: MutableIntState,
    pendingCapture: MutableState<PendingCapture?>,
    side: MutableState<CardSide>
) {
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    fun capture(which: CardSide) {
        side.value = which
        lastResult.value = null
        onCaptureClick.handle(ActionHandler { photo ->
            val bitmap = decodePhoto(photo)
            if (bitmap != null) {
                pendingCapture.value = PendingCapture(BitmapResult(bitmap))
                val output = if (which == CardSide.Front) frontCapture else backCapture
                val job = CameraCoroutine2(
                    config, Action { attempt.intValue }, pendingCapture as ObservableState, output as ObservableState,
                    backCapture as ObservableState, step as ObservableState, null
                )
                scope.launch(block = job as suspend CoroutineScope.() -> Unit)
            } else {
                lastResult.value = "Не удалось получить снимок"
            }
            Unit
        })
    }
    val busy = pendingCapture.value != null
    when (currentStep) {
        LoyaltyStep.Front -> CaptureStepPanel(
            "Лицевая сторона", "Положите карту на ровный фон и сфотографируйте лицевую сторону", busy,
            { capture(CardSide.Front) }, "Сканер документов", onScanClick, onBack
        )
        LoyaltyStep.Flip -> {
            val contentColor = MaterialTheme.colorScheme.onPrimary
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Переверните карту", color = contentColor, style = MaterialTheme.typography.headlineSmall)
                Button(onClick = { FacingFlipAction(pendingCapture, attempt, step, 1).run() }) { Text("Снять оборот") }
                TextButton(onClick = {
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = StateSetterCoroutine(step, null, 2) as suspend CoroutineScope.() -> Unit)
                }) { Text("Без оборота", color = contentColor) }
            }
        }
        LoyaltyStep.Back -> CaptureStepPanel(
            "Оборот", "Сфотографируйте оборот карты", busy,
            { capture(CardSide.Back) }, "Без оборота", {
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = StateSetterCoroutine(step, null, 2) as suspend CoroutineScope.() -> Unit)
            }, onBack
        )
        LoyaltyStep.Review -> {
            val front = frontCapture.value
            if (front == null) {
                CaptureStepPanel("Лицевая сторона", "Сначала сфотографируйте лицевую сторону", busy, { capture(CardSide.Front) }, "Сканер документов", onScanClick, onBack)
                return
            }
            val cropping = remember { mutableStateOf<CardSide?>(null) }
            val croppedSide = cropping.value
            val croppedCapture = if (croppedSide == CardSide.Back) backCapture.value else if (croppedSide != null) front else null
            if (croppedSide != null && croppedCapture != null) {
                SnapshotPreview(croppedCapture, config, { cropping.value = null }, ActionHandler { result ->
                    (if (croppedSide == CardSide.Front) frontCapture else backCapture).value = result as CaptureResult
                    cropping.value = null
                    Unit
                })
            } else {
                Box(modifier = Modifier.fillMaxSize()) {
                    CardStatusPanel(
                        front,
                        backCapture.value,
                        { FacingFlipAction(pendingCapture, attempt, step, 0).run() },
                        { FacingFlipAction(pendingCapture, attempt, step, 1).run() },
                        { cropping.value = CardSide.Front },
                        { cropping.value = CardSide.Back },
                        { lastResult.value = saveCard(context, front, backCapture.value) }
                    )
                    val saved = lastResult.value
                    if (saved is File) {
                        Text(
                            text = "Карта сохранена",
                            modifier = Modifier.align(Alignment.TopCenter).padding(top = 96.dp),
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                }
            }
        }
    }
}
