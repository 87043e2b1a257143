/*
 * Runs a fling as a decay animation and returns the velocity still unspent when it stops. Each
 * frame goes to a branch-0 BranchingContinuation, which scrolls by the change in value and writes
 * the current velocity into a FloatRef that invoke then returns.
 */
package app.actions

import animation.Animations
import animation.DecayAnimation
import coroutines.TaskScope
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AnimationCoroutine(
    val initialVelocity: Float,
    val flingHandler: FlingHandler,
    val scrollHandler: ScrollHandler
) {

    suspend operator fun invoke(scope: TaskScope): Float {
        var velocity = initialVelocity
        // A magnitude of 1 or less skips the animation: an initialVelocity of 0.8 is returned as
        // is, while -900 runs the decay.
        if (abs(velocity) > 1.0f) {
            val velocityLeft = Ref.FloatRef()
            velocityLeft.element = velocity
            val lastValue = Ref.FloatRef()
            val animationState = Animations.createState(28, velocity)

            try {
                val decaySpec = flingHandler.decaySpec
                val frameCallback = BranchingContinuation(lastValue, scrollHandler, velocityLeft, flingHandler)
                val startValue = animationState.valueState.getValue()
                val startVelocity = animationState.velocityVector
                val converter = Animations.floatConverter
                Animations.animate(
                    animationState,
                    DecayAnimation(decaySpec, converter, startValue, startVelocity),
                    Long.MIN_VALUE,
                    frameCallback
                )
            } catch (e: CancellationException) {
                // a cancelled fling reports the velocity it had reached
                velocityLeft.element =
                    (animationState.converter.fromVector.invoke(animationState.velocityVector) as Number).toFloat()
            }

            // velocityLeft holds either the last frame's velocity or the one read when the
            // animation was cancelled.
            velocity = velocityLeft.element
        }
        return velocity
    }
}
