/*
 * Runs the suspend lambdas of the payment option list, with kind choosing the body and label
 * recording where a suspended body resumes. Each body sets label before any call that may return
 * COROUTINE_SUSPENDED, so a resumption continues at the next step instead of repeating that call.
 * Kinds 0, 2, 3, 5, 6, 7 and 9 reload the payment options, and kinds 1 and 4 log out first. Kind 8
 * and any unmatched kind show an effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.evtatia.sdk.kassa.payments.paymentOptionList

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambdas of the payment option list; [kind] selects which one runs.
internal class PaymentOptionsSuspendLambda(
    val receiver: PaymentOptionListDependencies,
    completion: Continuation<Any?>?, val kind: Int
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    // Resume point of the coroutine state machine.
    var label: Int = 0

    /**
     * The new lambda gets the same receiver and kind, and its label starts at 0, so every start
     * runs its body from the beginning.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PaymentOptionsSuspendLambda(receiver as PaymentOptionListDependencies, completion as Continuation<Any?>, kind)

    /**
     * The result is the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as PaymentOptionsSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when(this.kind) {
            0 -> {
                val p = receiver as PaymentOptionListDependencies
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        // label moves to 1 first, so if the load suspends and later resumes this
                        // instance, branch 1 returns the resumed value as the result.
                        label = 1
                        // The loader's own return, a value or COROUTINE_SUSPENDED, is passed
                        // straight out.
                        p.paymentOptionListUseCase.loadPaymentOptions(p.paymentParameters.amount, p.paymentMethodId, this)
                    }
                    1 -> {
                        // This runs on resumption: a failure is rethrown, and otherwise the loaded
                        // value becomes the result.
                        result.getOrThrow()
                    }
                    else -> {
                        // Resuming at any label other than 0 or 1 is invalid for this body.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            1 -> {
                val p = receiver as PaymentOptionListDependencies
                val parameters = p.paymentParameters
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // If logout suspends, the lambda resumes at label 1, which rethrows only a
                        // failure and then falls through to the choice below.
                        if (p.logoutUseCase.logout() == suspended) return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return LogoutCompleted
                    }
                    3 -> {
                        // After a suspended reload, the resumed value is cast to ChangeFlowBlock,
                        // the same as the direct path.
                        return result.getOrThrow() as ChangeFlowBlock
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Exactly one allowed payment method type shows ProcessPaymentResult and ends with
                // LogoutCompleted. With zero or two or more types, the options are reloaded with
                // null instead of paymentMethodId; for example, two types go to label 3.
                if (parameters.paymentMethodTypes.size == 1) {
                    label = 2
                    if (p.showEffect.invoke(ProcessPaymentResult, this) == suspended) {
                        return suspended
                    }
                    // The same result is returned from label 2 if the effect suspended and
                    // resumed.
                    return LogoutCompleted
                } else {
                    label = 3
                    val loaded = p.paymentOptionListUseCase.loadPaymentOptions(parameters.amount, null, this)
                    if (loaded == suspended) return suspended
                    return loaded as ChangeFlowBlock
                }
            }

            2, 3 -> {
                val p = receiver as PaymentOptionListDependencies
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Kinds 2 and 3 do exactly what kind 0 does.
                        p.paymentOptionListUseCase.loadPaymentOptions(p.paymentParameters.amount, p.paymentMethodId, this)
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            4 -> {
                val p = receiver as PaymentOptionListDependencies
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Whether logout returns at once or resumes at label 1, the body ends with
                        // LogoutCompleted.
                        if (p.logoutUseCase.logout() == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return LogoutCompleted
            }

            5, 6, 7, 9 -> {
                val p = receiver as PaymentOptionListDependencies
                val parameters = p.paymentParameters
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Unlike kind 0, null is passed in place of paymentMethodId.
                        p.paymentOptionListUseCase.loadPaymentOptions(parameters.amount, null, this)
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            8 -> {
                val p = receiver as PaymentOptionListDependencies
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        val shown = p.showEffect.invoke(ProcessPaymentResult, this)
                        // If the effect suspends, the lambda finishes when the effect resumes this
                        // instance at label 1, which returns Unit.
                        if (shown == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            else -> {
                val p = receiver as PaymentOptionListDependencies
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The effect's return value is ignored and COROUTINE_SUSPENDED is reported
                        // in every case. This body completes with Unit only when the effect
                        // resumes this instance at label 1.
                        p.showEffect.invoke(FinishProcessing, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }
}
