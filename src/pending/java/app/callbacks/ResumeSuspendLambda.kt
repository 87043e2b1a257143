/*
 * Implements a suspendable three-argument press callback as a hand-written continuation state
 * machine. invoke builds a fresh instance for each call, carrying the press state and the packed
 * velocity, then runs invokeSuspend on it. stateIndex records where to resume. When the owner is
 * enabled and has an interaction source, the press work runs through CoroutineLauncher.withScope
 * and may suspend; a later resume enters state 1, which only rethrows a failure.
 */
package app.callbacks

import app.actions.ActionState
import app.tasks.CoroutineLauncher
import app.coroutines.Continuation2
import app.coroutines.ContinuationBase
import app.ui.PackedVelocity
import app.ui.TriFunction
import app.ui.Logger
import app.ui.ResultKt
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResumeSuspendLambda(
    val owner: ComposeViewOwner, 
    continuation: Continuation2?
) : ContinuationBase(
    3, 
    continuation
), TriFunction {
    
    /**
     * Set by invoke on the new instance before invokeSuspend reads them in state 0.
     */
    var state: ActionState? = null
    var elapsed: Long = 0L
    /**
     * 0 before the first run and 1 once press handling has started; any other value is rejected.
     */
    var stateIndex: Int = 0

    override fun invoke(
        actionState: Any?, 
        velocity: Any?, 
        continuation: Any?
    ): Any? {
        val pressState = actionState as ActionState
        val packed = (velocity as PackedVelocity).packedValue
        // A new instance is created for every invocation, so each call gets its own state fields,
        // and the receiver only serves to build it.
        val lambda = ResumeSuspendLambda(owner, continuation as Continuation2?)
        lambda.state = pressState
        lambda.elapsed = packed
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(
        result: Any?
    ): Any? {
        when (stateIndex) {
            0 -> {
                ResultKt.throwOnFailure(result)
                
                val actionState = state
                val currentElapsed = elapsed
                
                val currentOwner = owner
                if (currentOwner.enabled) {
                    // stateIndex moves to 1 before launching, so a later resume goes to branch 1
                    // instead of running the press handling again.
                    stateIndex = 1
                    
                    val cl = currentOwner.interactionSource
                    // With no interaction source nothing is launched and Unit is returned at once,
                    // even though stateIndex is already 1.
                    if (cl != null) {
                        val coroutineSuspended = COROUTINE_SUSPENDED
                        // Runs the press handling in its own scope; may suspend
                        val block = PointsRepository(
                            actionState, 
                            currentElapsed, 
                            cl, 
                            currentOwner, 
                            null
                        )
                        val coroutineResult = CoroutineLauncher.withScope(block, this)
                        // When the block suspends, the marker is returned to the caller and the
                        // remaining work continues through this continuation.
                        if (coroutineResult == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
            }
            
            1 -> {
                // Rethrows any failure delivered on resume; a successful result falls through to
                // Unit.
                ResultKt.throwOnFailure(result)
                // Resumed execution
            }
            
            else -> {
                // Any state other than 0 or 1 goes to Logger.illegalState, and null is returned if
                // that call returns.
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
