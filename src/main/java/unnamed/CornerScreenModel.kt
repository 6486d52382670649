package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.hypot
import kotlin.math.roundToInt

// The model of the corner screen (ScanCornerScreen): what it shows and the actions it remembers.

/** One scan being corrected; [config] is its frame setting (not used for sizing here). */
class ScanSession(@JvmField val config: Any?)

/** The document a scan found: its title, the corners detected (4 points), and those the scan applied. */
class DetectorSource(
    @JvmField val title: String?,
    @JvmField val corners: List<Point>,
    @JvmField val appliedCorners: Quad?,
)

/** Where a set of corners came from. */
enum class CornerOrigin(private val text: String) {
    Detected("detected corners"), Scan("scan corners"), User("your corners");

    fun label(): String = text
}

/** How corners were picked. */
class CornerPick(@JvmField val origin: CornerOrigin)

/** The corners in use and their origin. */
class CornerState(@JvmField val quad: Quad, @JvmField val source: CornerPick?)

/** The corner screen's mode. */
enum class EditState { Viewing, Editing }

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.set(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * The page cut out of [image] along [quad] and straightened: the output is as wide as the quad's
 * longer horizontal edge and as tall as its longer vertical edge.
 */
fun warpPage(image: IntImage, quad: Quad): IntImage {
    val (tl, tr, br, bl) = quad.corners()
    val width = maxOf(hypot(tr.x - tl.x, tr.y - tl.y), hypot(br.x - bl.x, br.y - bl.y)).roundToInt().coerceAtLeast(1)
    val height = maxOf(hypot(bl.x - tl.x, bl.y - tl.y), hypot(br.x - tr.x, br.y - tr.y)).roundToInt().coerceAtLeast(1)
    return UseCaseUtils.computePerspectiveTransform(image, quad, width, height)
}

fun IntImage.toImageBitmap(): ImageBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).asImageBitmap()

/** The header's back: leaves corner editing if it is on, else leaves the screen. */
class ValueSupplierImpl(
    private val onClose: () -> Any?,
    private val editing: MutableState<*>,
    @Suppress("unused") private val result: MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = if (editing.value == true) editing.set(false) else onClose()
}

/** Runs the callback a state holds (the dismiss and retry actions), with the value handed in. */
class ActionHandlerImpl(private val action: MutableState<*>, @Suppress("unused") private val kind: Int) : ActionHandler {
    @Suppress("UNCHECKED_CAST")
    override fun handle(obj: Any?): Any? = when (val f = action.value) {
        is Function1<*, *> -> (f as (Any?) -> Any?)(obj)
        is Function0<*> -> f()
        else -> Unit
    }
}

/** Kind 24: the user took hold of a corner (the corners are now theirs); kind 25: corner editing on or off. */
class StateCallback(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() = if (kind == 24) state.set(true) else state.set(state.value != true)
}

/**
 * Apply: cuts the page out of the decoded image along the edited corners (off the main thread),
 * shows it, leaves editing and hands the corners to [onConfirm].
 */
class ScanOverlayAction(
    private val cropEnabled: MutableState<*>, private val editing: MutableState<*>, private val editState: MutableState<*>,
    private val exifData: Map<*, *>?, private val pendingEdits: List<*>?, private val scope: CoroutineScope,
    private val result: MutableState<*>, private val image: MutableState<*>, private val footerNote: MutableState<*>,
    private val busy: MutableState<*>, private val quad: MutableState<*>, private val onDismiss: MutableState<*>,
    private val onConfirm: ActionHandler, private val imageBytes: ByteArray?, private val document: DetectorSource,
    private val previewTransform: Any?, private val userCorners: MutableState<*>, private val undoStack: MutableState<*>,
    private val warped: MutableState<*>, private val sourceLabel: MutableState<*>, private val imageLoaded: MutableState<*>,
    private val onReset: MutableState<*>, private val onSave: MutableState<*>,
) : ActionHandler {
    override fun handle(obj: Any?): Any? {
        val source = image.value as? IntImage ?: return Unit
        val corners = quad.value as? Quad ?: return Unit
        busy.set(true)
        editState.set(EditState.Viewing)
        scope.launch {
            val page = withContext(Dispatchers.Default) { warpPage(source, corners).toImageBitmap() }
            val origin = if (userCorners.value == true) CornerOrigin.User
            else if (document.appliedCorners == corners) CornerOrigin.Scan else CornerOrigin.Detected
            warped.set(page)
            result.set(CornerState(corners, CornerPick(origin)))
            sourceLabel.set(origin.label())
            editing.set(false)
            imageLoaded.set(true)
            busy.set(false)
            onConfirm.handle(corners)
        }
        return Unit
    }
}

/** Reset: puts the handles back on the detected corners (or the scan's), no longer the user's. */
class ScanOverlaySupplier(
    private val cropEnabled: MutableState<*>, private val editState: MutableState<*>, private val scope: CoroutineScope,
    private val image: MutableState<*>, private val footerNote: MutableState<*>, private val busy: MutableState<*>,
    private val quad: MutableState<*>, private val onDismiss: MutableState<*>, private val onConfirm: ActionHandler,
    private val imageBytes: ByteArray?, private val document: DetectorSource, private val previewTransform: Any?,
    private val userCorners: MutableState<*>, private val undoStack: MutableState<*>, private val result: MutableState<*>,
    private val warped: MutableState<*>, private val sourceLabel: MutableState<*>, private val editing: MutableState<*>,
    private val imageLoaded: MutableState<*>, private val onReset: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        val detected = document.corners.takeIf { it.size == 4 }?.let { Quad(it[0], it[1], it[2], it[3]) }
        val reset = document.appliedCorners ?: detected ?: return
        quad.set(reset)
        userCorners.set(false)
    }
}

/** Undo: the handles go back to the corners saved last on the undo stack (a list of quads). */
class ScanOverlayHandler(
    private val image: MutableState<*>, private val scope: CoroutineScope, private val footerNote: MutableState<*>,
    private val busy: MutableState<*>, private val quad: MutableState<*>, private val imageBytes: ByteArray?,
    private val document: DetectorSource, private val subtitle: MutableState<*>, private val undoStack: MutableState<*>,
    private val onReset: MutableState<*>, private val userCorners: MutableState<*>,
) : ActionHandler {
    override fun handle(obj: Any?): Any? {
        val stack = undoStack.value as? List<*> ?: return Unit
        val last = stack.lastOrNull() as? Quad ?: return Unit
        undoStack.set(stack.dropLast(1))
        quad.set(last)
        return Unit
    }
}

/** Shows or hides the corner guide. */
class ScanStateSupplier(
    private val repository: Any?, private val scope: CoroutineScope, private val result: MutableState<*>,
    private val showGuide: MutableState<*>, private val onTapHandle: MutableState<*>, private val onPreviewTap: MutableState<*>,
    private val warped: MutableState<*>,
) : () -> Unit {
    override fun invoke() = showGuide.set(showGuide.value != true)
}

/** Back: hands the corners in use (or null) to [onBack]. */
class ScanSessionSupplier(
    private val document: DetectorSource, private val quad: MutableState<*>, private val imageBytes: ByteArray?,
    private val onDragEnd: ActionHandler, private val onCornerMoved: ActionHandler, private val onBack: ActionHandler,
    private val result: MutableState<*>, private val image: MutableState<*>, private val footerNote: MutableState<*>,
    private val userCorners: MutableState<*>, private val onReset: MutableState<*>, private val subtitle: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        onBack.handle((result.value as? CornerState)?.quad)
    }
}
