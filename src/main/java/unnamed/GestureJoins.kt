package unnamed

// The pointer-input names GestureResolver.kt uses (Compose foundation's tap/drag detection),
// backed by the real pointer API: ha2 is PointerInputChange, u23 AwaitPointerEventScope and gg2
// Kotlin's Ref.LongRef (imported under those names there, as ZoomAnimator and DocCameraBinder do).

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.jvm.internal.Ref

/** How a press ended: dragged past the slop, lifted, or cancelled. */
enum class GestureKind { Drag, Up, Cancel }

/** The packed drag offset a LongRef carries (Offset.Unspecified until a drag is seen). */
val Ref.LongRef.U: Long
    get() = element

/** The change's uptime. */
val PointerInputChange.b: Long
    get() = uptimeMillis

/** Consumes the change. */
fun PointerInputChange.a() = consume()

/** The scope's view configuration (double-tap and slop timings). */
fun AwaitPointerEventScope.f(): ViewConfiguration = viewConfiguration

/** The scope itself, whose current event n0 is read. */
val AwaitPointerEventScope.Z: AwaitPointerEventScope
    get() = this

val AwaitPointerEventScope.n0: PointerEvent
    get() = currentEvent

/** The event's changes. */
val PointerEvent.a: List<PointerInputChange>
    get() = changes

/**
 * Runs a block on the pointer scope from a plain suspend function (the scope restricts suspension
 * to its own calls; the callers here run inside the pointer-input coroutine, as the library's did).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> onPointerScope(scope: AwaitPointerEventScope, block: suspend AwaitPointerEventScope.() -> T): T =
    (block as suspend (AwaitPointerEventScope) -> T)(scope)

/** withTimeoutOrNull on the pointer scope. */
suspend fun <T> withTimeoutOrNullOn(scope: AwaitPointerEventScope, timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T? =
    onPointerScope(scope) { withTimeoutOrNull(timeMillis, block) }

/** awaitFirstDown on the pointer scope, with its defaults (the mask says both are left out). */
@Suppress("UNUSED_PARAMETER")
suspend fun awaitFirstDownOn(scope: AwaitPointerEventScope, mask: Int): PointerInputChange = onPointerScope(scope) { awaitFirstDown() }

/**
 * The drag detection GestureResolver.resolve runs within its timeout: the pressed pointer moving
 * past the touch slop; the drag's offset is kept in offset (packed as Compose packs an Offset).
 */
@Suppress("UNUSED_PARAMETER")
fun n3(kind: Int, offset: Ref.LongRef): suspend AwaitPointerEventScope.() -> PointerInputChange? = {
    val down = currentEvent.changes.first()
    awaitTouchSlopOrCancellation(down.id) { change, over ->
        change.consume()
        offset.element = (over.x.toRawBits().toLong() shl 32) or (over.y.toRawBits().toLong() and 0xffffffffL)
    }
}
