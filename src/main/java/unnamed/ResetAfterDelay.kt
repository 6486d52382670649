package unnamed

import kotlinx.coroutines.CoroutineScope

class ResetAfterDelay(
    val startValue: Float,
    val middleValue: Float,
    val endValue: Float,
    val first: y52,
    val second: y52,
) {
    suspend fun run(scope: CoroutineScope) {
        // The reset below happens only after this call with 260L returns.
        br1.i(260L, ResetStep(middleValue, startValue, endValue, first, second))
        first.h(startValue)
        second.h(0.0f)
    }
}
