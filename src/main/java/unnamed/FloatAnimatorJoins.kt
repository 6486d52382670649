package unnamed

// Compose foundation's UpdatableAnimationState (FloatAnimator.kt) built on the animation library:
// the spec vectorized over AnimationVector1D, the frame clock of the coroutine context and its
// motion duration scale. FrameStep and FrameCallbacks are the frame bodies animateToZero passes.

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong

typealias StateHandle = VectorizedAnimationSpec<AnimationVector1D>
typealias FloatVector = AnimationVector1D
typealias DurationScale = MotionDurationScale

/** An animation spec of floats (RecomposeLambda keeps one too): obtain vectorizes it. */
interface StateHolder {
    fun obtain(converter: TwoWayConverter<Float, AnimationVector1D>): StateHandle
}

/** A StateHolder over a real AnimationSpec. */
class AnimationSpecHolder(private val spec: AnimationSpec<Float>) : StateHolder {
    override fun obtain(converter: TwoWayConverter<Float, AnimationVector1D>): StateHandle = spec.vectorize(converter)
}

object SharedValues {
    @JvmField
    val FLOAT_SPEC: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

object MotionKeys {
    @JvmField
    val DURATION_SCALE: CoroutineContext.Key<MotionDurationScale> = MotionDurationScale.Key
}

fun MotionDurationScale.scaleFactor(): Float = scaleFactor

object FrameClocks {
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    fun of(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

suspend fun MonotonicFrameClock.awaitFrame(onFrame: (Long) -> Unit) {
    withFrameNanos(onFrame)
}

/** What animateToZero calls after each frame. */
fun MultiTask.afterFrame() {
    invoke()
}

private val zeroVector = AnimationVector1D(0f)

/**
 * One frame of animateToZero: advances the value toward zero along the spec by the frame's play
 * time (scaled by the duration scale), keeps the velocity, and tells beforeFrame.
 */
class FrameStep(
    private val animator: FloatAnimator,
    private val durationScale: Float,
    private val beforeFrame: () -> Any?,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        if (animator.lastFrameTime == AnimationConstants.UnspecifiedTime) {
            animator.lastFrameTime = frameTime
        }
        val spec = animator.mutex
        val current = AnimationVector1D(animator.velocity)
        val playTime = if (durationScale == 0f) {
            spec.getDurationNanos(current, zeroVector, animator.currentValue)
        } else {
            ((frameTime - animator.lastFrameTime) / durationScale).roundToLong()
        }
        val newValue = spec.getValueFromNanos(playTime, current, zeroVector, animator.currentValue).value
        animator.currentValue = spec.getVelocityFromNanos(playTime, current, zeroVector, animator.currentValue)
        animator.lastFrameTime = frameTime
        animator.velocity = newValue
        beforeFrame()
    }
}

/** The last frame of animateToZero: the value lands on zero. */
class FrameCallbacks(
    private val animator: FloatAnimator,
    private val beforeFrame: () -> Any?,
    @Suppress("unused") private val kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        beforeFrame()
        animator.velocity = 0f
    }
}
