package unnamed

import androidx.compose.runtime.MutableFloatState

// What ResetAfterDelay.kt (a snap animation of two float states: a 260 ms step, then a reset)
// uses: a setter of Compose's MutableFloatState, and the step, whose body is not in the program
// (it fails when run).

/** Sets the state's value. */
fun MutableFloatState.h(value: Float) {
    floatValue = value
}

/** The step from the middle value, run for its duration. */
class ResetStep(
    @JvmField val middleValue: Float,
    @JvmField val startValue: Float,
    @JvmField val endValue: Float,
    @JvmField val first: MutableFloatState,
    @JvmField val second: MutableFloatState,
) {
    suspend fun run(durationMillis: Long) {
        throw IllegalStateException("ResetStep ($durationMillis ms from $middleValue toward $endValue): the step is not in the program")
    }
}
