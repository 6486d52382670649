package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// The Compose gesture names ResourceLoadSuspendLambda (text selection's pointerInput bodies) uses:
// the pointer input scope, the drag detection with its observer callbacks (backed by the real
// detectDragGestures), and the two bodies whose code is not in the program (they fail when run).

typealias ResourceRepository = PointerInputScope

object CoroutineActive {
    /** coroutineScope(block): runs the block in a child scope and waits for its children. */
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}

object GestureDetection {
    /** detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag). */
    suspend fun detect(
        scope: PointerInputScope,
        onDragStart: (Offset) -> Unit,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        onDrag: (PointerInputChange, Offset) -> Unit,
    ) = scope.detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)
}

/** The observer's onStart, as a drag start callback (kind 0). */
fun SessionStartCallback(session: SelectionListener, @Suppress("UNUSED_PARAMETER") kind: Int): (Offset) -> Unit =
    { session.onStart() }

/** The observer's onStop (kind 0, the drag's end) or onCancel (kind 1). */
fun SessionEndCallback(session: SelectionListener, kind: Int): () -> Unit =
    { if (kind == 0) session.onStop() else session.onCancel() }

/** The observer's onDrag with the drag amount (packed), the change consumed. */
fun SessionCallback(@Suppress("UNUSED_PARAMETER") kind: Int, session: SelectionListener): (PointerInputChange, Offset) -> Unit =
    { change, amount ->
        change.consume()
        session.onDrag((amount.x.toRawBits().toLong() shl 32) or (amount.y.toRawBits().toLong() and 0xffffffffL))
    }

/** Kind 2's body (the gestures launched in one scope): not in the program. */
fun ScopeProvider(
    @Suppress("UNUSED_PARAMETER") scope: PointerInputScope,
    @Suppress("UNUSED_PARAMETER") session: SelectionListener,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit =
    { throw IllegalStateException("ScopeProvider kind $kind: the launched gesture body is not in the program") }

/** The body run for each gesture (kind 1): not in the program. */
fun SelectionUpdateLambda(
    @Suppress("UNUSED_PARAMETER") session: SelectionListener,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    kind: Int,
): suspend AwaitPointerEventScope.() -> Unit =
    { throw IllegalStateException("SelectionUpdateLambda kind $kind: the gesture body is not in the program") }
