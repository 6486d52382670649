/*
 * Animates a float toward zero one frame at a time. animateToZero reads the duration scale from
 * the coroutine context and awaits frames on the context's frame clock while the velocity's
 * magnitude is at least 0.01, calling ge.afterFrame() after each frame. Only one call may run at a
 * time.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class FloatAnimator(holder: StateHolder) {

    val mutex: StateHandle = holder.obtain(SharedValues.FLOAT_SPEC)

    var lastFrameTime = Long.MIN_VALUE

    var currentValue: FloatVector = ZERO_VALUE

    var isAnimating = false

    var velocity = 0f

    suspend fun animateToZero(
        qb: ValueSupplier,
        ge: MultiTask
    ) {
        if (isAnimating) {
            Preconditions2.throwIllegalState(
                "animateToZero called while previous animation is running"
            )
        }
        // Without a DurationScale in the context, the scale defaults to 1.
        val durationScale = (coroutineContext[MotionKeys.DURATION_SCALE] as DurationScale?)?.scaleFactor() ?: 1f
        isAnimating = true
        try {
            // Step frame by frame until the value settles; a zero scale allows only one step.
            do {
                if (abs(velocity) < 0.01f) {
                    break
                }
                FrameClocks.of(coroutineContext).awaitFrame(FrameStep(this, durationScale, qb))
                ge.afterFrame()
            } while (durationScale != 0f)
            if (abs(velocity) != 0f) {
                // One more frame for the remaining value.
                FrameClocks.of(coroutineContext).awaitFrame(FrameCallbacks(this, qb, 7))
                ge.afterFrame()
            }
        } finally {
            // The finally block resets this state even on cancellation or failure, so the next
            // call starts from Long.MIN_VALUE and ZERO_VALUE and is not rejected as still running.
            lastFrameTime = Long.MIN_VALUE
            currentValue = ZERO_VALUE
            isAnimating = false
        }
    }

    companion object {
        @JvmField
        val ZERO_VALUE = FloatVector(0f)
    }
}
