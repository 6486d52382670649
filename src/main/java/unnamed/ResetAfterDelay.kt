/*
 * Runs a ResetStep with 260L, then sets first to startValue and second to 0, so these final values
 * hold once the step returns.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

class ResetAfterDelay(
    val startValue: Float,
    val middleValue: Float,
    val endValue: Float,
    val first: MutableFloatState,
    val second: MutableFloatState,
) {
    suspend fun run(scope: CoroutineScope) {
        ResetStep(middleValue, startValue, endValue, first, second).run(260L)
        first.h(startValue)
        second.h(0.0f)
    }
}
