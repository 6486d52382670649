package unnamed

import androidx.compose.runtime.MutableState

/** Kind 16: shows "Focusing…" in the hint while auto-capture waits for the focus lock. */
class FocusingHintRunnable(private val kind: Int, private val hint: MutableState<Any?>) : Runnable {
    override fun run() {
        check(kind == 16) { "FocusingHintRunnable kind $kind" }
        hint.value = "Focusing\u2026"
    }
}
