package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

// The pieces ContentLambda's bodies use: the zoomable result view (case 0), the settings rows
// (1, 2, 7, 9) and the small library shapes its other cases take.

/** A pan offset packed as Compose packs an Offset: x in the high 32 bits, y in the low 32. */
class OffsetValue(@JvmField val packed: Long) {
    val x: Float get() = Float.fromBits((packed shr 32).toInt())
    val y: Float get() = Float.fromBits((packed and 0xffffffffL).toInt())

    companion object {
        fun of(x: Float, y: Float) = OffsetValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
    }
}

/** The result view's graphics layer (kind 3): scales by the zoom state and moves by the pan state. */
class StatePairLambda(
    private val scale: MutableState<Any?>,
    private val offset: MutableState<Any?>,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        val zoom = scale.value as Float
        val pan = offset.value as OffsetValue
        layer.scaleX = zoom
        layer.scaleY = zoom
        layer.translationX = pan.x
        layer.translationY = pan.y
    }
}

/**
 * The result view's gestures. Variant 0: pinch to zoom (1x to 5x) and drag to pan, the pan held
 * so the fitted picture never leaves the box; variant 1: a double tap zooms to 2.5x, or back to
 * the fitted view when zoomed.
 */
class TransformGestureHandler(
    private val scale: MutableState<Any?>,
    private val offset: MutableState<Any?>,
    private val fittedWidth: Float,
    private val boxWidth: Float,
    private val fittedHeight: Float,
    private val boxHeight: Float,
    private val variant: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (variant == 0) {
            detectTransformGestures { _, pan, zoom, _ ->
                val newScale = ((scale.value as Float) * zoom).coerceIn(1f, 5f)
                scale.value = newScale
                val old = offset.value as OffsetValue
                offset.value = clamp(old.x + pan.x, old.y + pan.y, newScale)
            }
        } else {
            detectTapGestures(onDoubleTap = {
                if ((scale.value as Float) > 1f) {
                    scale.value = 1f
                    offset.value = OffsetValue(0L)
                } else {
                    scale.value = 2.5f
                }
            })
        }
    }

    private fun clamp(x: Float, y: Float, zoom: Float): OffsetValue {
        val maxX = ((fittedWidth * zoom - boxWidth) / 2f).coerceAtLeast(0f)
        val maxY = ((fittedHeight * zoom - boxHeight) / 2f).coerceAtLeast(0f)
        return OffsetValue.of(x.coerceIn(-maxX, maxX), y.coerceIn(-maxY, maxY))
    }
}

object IconComposables {
    /** The banner row's leading mark: a filled circle (placeholder art). */
    @JvmStatic
    fun leadingIcon(): ImageVector = ImageVector.Builder("leading", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 2f)
            arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
            close()
        }
    }.build()

    @JvmStatic
    fun contentColor(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

    /** material3 Icon(imageVector, contentDescription, modifier, tint), the tint as packed colour. */
    @JvmStatic
    @Composable
    fun vectorIcon(icon: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long) {
        Icon(icon, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}

object UiNodeCompanion

fun spacerWidth(dp: Float): Modifier = Modifier.width(dp.dp)

/** The compiler's Updater.set and the reconcile step of a layout node. */
object NodeUpdater {
    @JvmStatic
    fun set(block: Function2<*, *, *>, composer: Composer, value: Any?) = Updater.set(block, composer, value)

    @JvmStatic
    fun init(composer: Composer, block: Function1<*, *>) = Updater.reconcile(composer, block)
}

class PointerInputMarker

object SuspendPointerInput {
    @JvmField val DEFAULT = PointerInputMarker()
}

/** The text styles the settings rows use (material3's defaults). */
class TypeScale(@JvmField val bodyText: TextStyle, @JvmField val labelText: TextStyle)

object TypeScaleLocals {
    @JvmField
    val localTypeScale = staticCompositionLocalOf { Typography().let { TypeScale(it.bodyMedium, it.labelMedium) } }
}

object Formats {
    /** Bytes for people: "512 B", "3.4 KB", "12.0 MB". */
    @JvmStatic
    fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
    }
}

/** Recorded data that can be deleted, and its size in bytes. */
class RecordingEntry(@JvmField val size: Long)

/** A row of the settings list. */
class ListEntry(@JvmField val label: String, @JvmField val detail: String?)

/** An item shown by its label. */
class LabeledItem(@JvmField val label: String)

object SharedFunctions {
    /** The suspend function RestartableContinuation re-enters when resumed, which is not in the program. */
    @JvmStatic
    fun awaitResult(receiver: Any?, index: Int, continuation: kotlin.coroutines.Continuation<*>): Any? =
        throw SuspendFrames.missing("SharedFunctions.awaitResult")

    /** One settings-list row: the label, and the detail under it when there is one. */
    @JvmStatic
    @Composable
    fun renderEntry(entry: ListEntry) {
        Text(entry.label, style = MaterialTheme.typography.bodyLarge)
        entry.detail?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

// Case 3: a channel's select clause, whose cancellation hands the undelivered element back.
interface ClauseSource {
    fun onUndelivered(element: Any?, context: CoroutineContext)
}

interface SelectBuilderImpl {
    val context: CoroutineContext
}

class SelectClauseLambda(
    private val element: Any?,
    private val source: ClauseSource,
    private val select: SelectBuilderImpl,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(cause: Any?, value: Any?, context: Any?) = source.onUndelivered(element, select.context)
}

// Case 4: a cancellation handler.
fun interface ErrorHandler {
    fun onError(error: Throwable?)
}

// Case 5: a text field's "set selection" semantics action.
class AnnotatedText(@JvmField val text: String)

class EditValue(@JvmField val annotatedText: AnnotatedText, @JvmField val selection: Long, @JvmField val composition: Any?)

enum class CaptureState { None, Selection, Cursor }

interface SelectionController {
    fun showSelection(show: Boolean)
    fun setHandlesVisible(visible: Boolean)
    fun setHandleState(state: CaptureState)
}

fun interface OffsetMapper {
    fun mapOffset(offset: Int): Int
}

class TextCallbacks(@JvmField val onValueChange: Function1<Any?, Any?>)

class CaptureStateHolder(
    @JvmField val offsetMapping: OffsetMapper,
    @JvmField val enabled: Boolean,
    @JvmField val value: EditValue,
    @JvmField val selectionManager: SelectionController,
    @JvmField val callbacks: TextCallbacks,
)

object SelectionRange {
    @JvmField val defaultValue = 0
}

object Ranges {
    /** A text range packed as start in the high and end in the low 32 bits. */
    @JvmStatic
    fun rangeOf(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

// Case 6: a pointer change, by its position.
class DelayConfig(@JvmField val position: Long)

// Case 8: a lock slot released on cancellation.
fun interface SlotOwner {
    fun owns(slot: SharedSlot): Boolean
}

class SharedSlot {
    @Volatile
    @JvmField
    var state: Any? = null
    @JvmField
    var completed: Any? = null

    fun complete(value: Any?) {
        completed = value
    }

    companion object {
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<SharedSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SharedSlot::class.java, Any::class.java, "state")
    }
}

// Case 10: a semaphore's permits.
fun interface PermitPool {
    fun release()
}

// Case 11: Modifier.layout with a minimum height; Compose's value classes seen from Java.
class LayoutConstraints(@JvmField val value: Long) {
    companion object {
        private val unbox = Constraints::class.java.getMethod("unbox-impl")
        private val box = Constraints::class.java.getMethod("box-impl", Long::class.javaPrimitiveType)

        private fun unpack(v: Long) = box.invoke(null, v) as Constraints

        @JvmStatic
        fun maxWidth(value: Long): Float = unpack(value).maxWidth.toFloat()

        @JvmStatic
        fun maxHeight(value: Long): Float = unpack(value).maxHeight.toFloat()

        @JvmStatic
        fun of(boxed: Any?): LayoutConstraints = LayoutConstraints(unbox.invoke(boxed) as Long)

        /** Constraints.copy(minWidth, maxWidth, minHeight, maxHeight); a set mask bit keeps that bound. */
        @JvmStatic
        fun copy(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
            val c = unpack(value)
            val copied = c.copy(
                if (mask and 1 != 0) c.minWidth else minWidth,
                if (mask and 2 != 0) c.maxWidth else maxWidth,
                if (mask and 4 != 0) c.minHeight else minHeight,
                if (mask and 8 != 0) c.maxHeight else maxHeight,
            )
            return unbox.invoke(copied) as Long
        }

        @JvmStatic
        fun roundToPx(scope: MeasureScope, dp: Float): Int = with(scope) { dp.dp.roundToPx() }

        @JvmStatic
        fun measure(measurable: Measurable, value: Long): Placeable = measurable.measure(unpack(value))

        internal fun constrainHeight(value: Long, height: Int) = unpack(value).constrainHeight(height)
    }
}

object ConstraintHelpers {
    @JvmStatic
    fun constrainHeight(value: Long, height: Int): Int = LayoutConstraints.constrainHeight(value, height)
}

class DpValue(@JvmField val value: Float) {
    companion object {
        @JvmStatic
        fun same(a: Float, b: Float): Boolean = a == b || (a.isNaN() && b.isNaN())

        /** The dp value of a boxed Dp, a DpValue or a number. */
        @JvmStatic
        fun valueOf(dp: Any?): Float = when (dp) {
            is Dp -> dp.value
            is DpValue -> dp.value
            is Number -> dp.toFloat()
            else -> Float.NaN
        }
    }
}

class PlaceLambda(private val placeable: Placeable, private val kind: Int) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeRelative(0, 0) }
}

object EmptyMaps {
    @JvmField
    val EMPTY: Map<androidx.compose.ui.layout.AlignmentLine, Int> = emptyMap()
}

// Default case: a magnifier's source position and size.
class IntSizeValue(@JvmField val packed: Long)

class ControllerLambda(
    private val controller: SelectionController,
    private val size: MutableState<Any?>,
    private val kind: Int,
) : Action {
    override fun invoke(): Any? = size.value
}

class DensityLambda(private val density: Density, private val size: MutableState<Any?>, private val kind: Int) : ActionHandler {
    override fun handle(obj: Any?): Any {
        size.value = IntSizeValue(obj as? Long ?: 0L)
        return Unit
    }
}

class CallbackElement(
    @JvmField val provider: Action,
    @JvmField val onSizeChanged: ActionHandler,
    @JvmField val kind: Int,
) : Modifier.Element
