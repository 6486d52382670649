/*
 * Classifies a pointer gesture as Drag, Up or Cancel, and separately waits for a later pointer
 * down. Each constructor sets only the fields its method needs: (timeout, scope) for resolve and
 * (down) for awaitPayload. Calling the other method reads an unset lateinit field, which throws.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope as u23
import androidx.compose.ui.input.pointer.PointerInputChange as ha2
import androidx.compose.ui.input.pointer.changedToUp
import kotlin.jvm.internal.Ref.LongRef as gg2

class GestureResolver {
    var timeout: Long = 0L
    lateinit var scope: gg2
    lateinit var down: ha2

    constructor(timeout: Long, scope: gg2) {
        this.timeout = timeout
        this.scope = scope
    }

    constructor(down: ha2) {
        this.down = down
    }

    suspend fun resolve(pointerScope: u23): GestureKind {
        val change = withTimeoutOrNullOn(pointerScope, timeout, n3(22, scope))
        // A drag needs a change past the slop and a specified offset in scope.
        return if (change != null && (scope.U and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            GestureKind.Drag
        } else {
            // A non-drag ends as Up only when changedToUp accepts the last change; otherwise Cancel.
            val lastChange: ha2 = pointerScope.Z.n0.a.first()
            if (lastChange.changedToUp()) {
                lastChange.a()
                GestureKind.Up
            } else {
                GestureKind.Cancel
            }
        }
    }

    suspend fun awaitPayload(pointerScope: u23): ha2 {
        val downTime = down.b
        pointerScope.f()
        // For example, if down.b is 1000, the deadline is 1040: a down at 1030 is dropped and the
        // loop waits again, while a down at 1040 is returned.
        val stillDeadline = 40L + downTime
        var change: ha2
        do {
            change = awaitFirstDownOn(pointerScope, 3)
        } while (change.b < stillDeadline)
        return change
    }
}
