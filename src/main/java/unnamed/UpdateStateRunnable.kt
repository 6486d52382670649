package unnamed

import androidx.compose.runtime.MutableState

/**
 * Posts a value from the analysis thread into a screen state: kind 17 the live document type of a
 * ClassifyResult, kind 18 the hint text as it is.
 */
class UpdateStateRunnable(
    private val value: Any?,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        state.value = when (kind) {
            17 -> (value as ClassifyResult).type
            18 -> value
            else -> throw IllegalArgumentException("UpdateStateRunnable kind $kind")
        }
    }
}
