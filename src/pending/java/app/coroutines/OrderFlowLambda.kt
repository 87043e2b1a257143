/*
 * Several suspend lambdas share this one class, and `stage` picks which body runs. Each call to
 * invoke builds a fresh instance, copies the captured or passed values into `input` and
 * `callback`, and starts that instance through invokeSuspend. The `label` field records whether
 * the body has already suspended, so a later resume with label 1 only unwraps the result it was
 * given. Stages 0 and 4 hand a holder's value to a callback lambda, stages 1 and 2 pass one value
 * to `collector.e`, and stage 3 requests comments and maps the response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.callbacks.CoroutineLambda
import app.holder.TaggedHolder
import app.input.text.MixedHelper
import app.logging.Logger
import app.models.AppEventBase
import app.models.Comments
import app.models.Failure2
import app.models.Success
import app.network.ApiRepository
import app.spay.EventBase
import app.util.WhenGuard
import app.work.constraints.Constraint
import app.work.constraints.NoConstraint
import comments.SchemeCommentsViewModel
import app.pipeline.c1_2
import app.pipeline.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import spay.sdk.domain.model.OrderScreenOutcome

// One class backs several suspend lambdas; `stage` selects which body runs.
internal class OrderFlowLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    private val stage: Int,
) : SuspendLambda(arity, completion), (Any?, Any?, Any?) -> Any? {

    /**
     * Used for stages 0 and 4, and for other stages that fall to the else branch, so that the new
     * instance keeps the captured holder and callback lambda.
     */
    constructor(input: Any?, callback: Any?, completion: Continuation<Any?>?, stage: Int) : this(
        3,
        completion,
        stage
    ) {
        this.input = input
        this.callback = callback
    }

    /**
     * Stage is fixed at 3 here; only the view model is captured, and the query string is stored
     * into `input` afterwards by invoke.
     */
    constructor(callback: Any?, completion: Continuation<Any?>?) : this(3, completion, 3) {
        this.callback = callback
    }

    /**
     * A value of 0 means the body has not started and 1 means it suspended and awaits a resume;
     * any other value logs an error and returns null.
     */
    private var label = 0
    private var input: Any? = null
    private var callback: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch runs on a new instance, so this instance's label stays 0 and it can be
        // invoked again. p3 is always the continuation. Stages 1 and 2 use p1 and p2, stage 3 uses
        // only p1, and the remaining stages ignore both and use the captured fields.
        when (stage) {
            0 -> {
                return OrderFlowLambda(
                    input as MixedHelper,
                    callback as CoroutineLambda,
                    p3 as Continuation<Any?>?,
                    0
                ).invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val lambda = OrderFlowLambda(3, p3 as Continuation<Any?>?, 1)
                lambda.input = p1
                lambda.callback = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val lambda = OrderFlowLambda(3, p3 as Continuation<Any?>?, 2)
                lambda.input = p1
                lambda.callback = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val lambda = OrderFlowLambda(
                    callback as SchemeCommentsViewModel,
                    p3 as Continuation<Any?>?
                )
                lambda.input = p1
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                return OrderFlowLambda(
                    input as TaggedHolder,
                    callback as CoroutineLambda,
                    p3 as Continuation<Any?>?,
                    4
                ).invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stage) {
            0 -> when (label) {
                0 -> {
                    // Rethrows any failure passed in at start, before the body runs.
                    result.getOrThrow()
                    val holder = input as MixedHelper
                    val block = callback as CoroutineLambda
                    // The label is set before the call, so if the callback suspends, the later
                    // resume enters branch 1 instead of running the callback again.
                    label = 1
                    val suspendResult = block(holder.primary, this)
                    if (suspendResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                }
                else -> {
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            1 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val collector = input as k_2
                    val source = callback as EventBase
                    val item = OrderScreenOutcome(source, null, null)
                    label = 1
                    c1_2.q(collector)
                    val suspendResult = collector.e(item, this)
                    if (suspendResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                }
                else -> {
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            2 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val collector = input as k_2
                    val list = callback as Array<Constraint>
                    // First constraint that differs from NoConstraint, else NoConstraint.
                    val constraint = list.firstOrNull { it != NoConstraint } ?: NoConstraint
                    label = 1
                    // For [NoConstraint, a, b] the value passed is a; an empty array, or one
                    // holding only NoConstraint, passes NoConstraint. The comparison uses equals
                    // through `!=`.
                    val suspendResult = collector.e(constraint, this)
                    if (suspendResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                }
                else -> {
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            3 -> {
                // Both fields are read on every entry, because on resume the view model and query
                // are still held by this instance.
                val viewModel = callback as SchemeCommentsViewModel
                val query = input as String
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = viewModel.repository
                        val schemeId = viewModel.schemeId
                        label = 1
                        outcome = (repository as ApiRepository).requestOptionalAuth(query, schemeId, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // On resume, the response from requestOptionalAuth arrives here, or its
                        // failure is rethrown.
                        outcome = result.getOrThrow()
                    }
                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A Success stores `comments.my` into the view model's level and returns a new
                // Success wrapping `comments.other`. A Failure2 is rewrapped with the same error.
                // Any other type calls WhenGuard.noBranchMatched and then returns null.
                val response = outcome as AppEventBase
                return if (response is Success) {
                    val comments = response.value as Comments
                    viewModel.level.update(comments.my)
                    Success(comments.other)
                } else if (response is Failure2) {
                    Failure2(response.error)
                } else {
                    WhenGuard.noBranchMatched()
                    null
                }
            }
            else -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val holder = input as TaggedHolder
                    val block = callback as CoroutineLambda
                    label = 1
                    val suspendResult = block(holder.payload, this)
                    if (suspendResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                }
                else -> {
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
        // Every stage except 3 returns Unit once its callback or call completes without suspending
        // or after resuming; stage 3 has already returned its mapped response above.
        return Unit
    }
}
