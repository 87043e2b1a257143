/*
 * Five suspend lambdas share this class, and kind chooses which body runs. Kinds 0 and 1 build a
 * ProceedWithPaymentMethod, kinds 2 and 3 call the authenticator API, and any other kind updates a
 * y.b_2 receiver. invoke copies the lambda through create and runs invokeSuspend once with a
 * success result. No body passes this continuation on to a suspend call, so each body finishes
 * inside that single call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.evtatia.sdk.kassa.payments.paymentOptionList

import extensions.toContractInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.evtatia.sdk.auth.passport.presentation.PassportFunction
import ru.evtatia.sdk.kassa.payments.metrics.MetricsFunction
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionEntry
import ru.evtatia.sdk.two_fa.api.method.ListAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.model.ActiveSessionApiType
import ru.evtatia.sdk.two_fa.domain.ActiveSessionType
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepositoryFunction
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepositoryImpl

// Suspend lambdas without suspension points; [kind] selects which one runs.
internal class PaymentOptionsLoadSuspendLambda(
    val receiver: Any,
    val argument: Any?,
    completion: Continuation<Any?>?, val kind: Int
) : SuspendLambda(
    1,
    completion
), Function1<Continuation<Any?>, Any?> {
    /**
     * Each start builds a fresh lambda with the same receiver, argument and kind. Kinds 2 and 3
     * cast the receiver here, so a wrong receiver fails with ClassCastException before any body
     * runs. Every kind outside 0 to 3 is stored as 4, which invokeSuspend treats like any
     * unmatched kind.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        when(kind) {
            0 -> return PaymentOptionsLoadSuspendLambda(receiver, argument, completion as Continuation<Any?>, 0)
            1 -> return PaymentOptionsLoadSuspendLambda(receiver, argument, completion as Continuation<Any?>, 1)
            2 -> return PaymentOptionsLoadSuspendLambda(receiver as ru.evtatia.sdk.two_fa.repository.AuthenticatorRepositoryImpl, argument, completion as Continuation<Any?>, 2)
            3 -> return PaymentOptionsLoadSuspendLambda(receiver as ru.evtatia.sdk.two_fa.repository.AuthenticatorRepositoryImpl, argument, completion as Continuation<Any?>, 3)
            else -> return PaymentOptionsLoadSuspendLambda(receiver, argument, completion as Continuation<Any?>, 4)
        }
    }

    /**
     * The five branches are the same: the copy from create runs, never this instance.
     */
    override fun invoke(completion: Continuation<Any?>): Any? = when(kind) {
        0 -> (create(completion) as PaymentOptionsLoadSuspendLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(completion) as PaymentOptionsLoadSuspendLambda).invokeSuspend(Result.success(Unit))
        2 -> (create(completion) as PaymentOptionsLoadSuspendLambda).invokeSuspend(Result.success(Unit))
        3 -> (create(completion) as PaymentOptionsLoadSuspendLambda).invokeSuspend(Result.success(Unit))
        else -> (create(completion) as PaymentOptionsLoadSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // A failure passed in is rethrown; a success value is ignored.
                result.getOrThrow()
                // The receiver must be a BankCardPaymentOption and the argument a
                // PaymentOptionListLogic. The second value is always null, and with three loaded
                // options the third is 3.toContractInfo().
                return ProceedWithPaymentMethod(
                    (receiver as BankCardPaymentOption).id, null,
                    (argument as PaymentOptionListLogic).paymentOptionsRepository.getPaymentOptions().size.toContractInfo()
                )
            }

            1 -> {
                result.getOrThrow()
                // This works like kind 0 but accepts any PaymentOptionEntry as the receiver.
                return ProceedWithPaymentMethod(
                    (receiver as PaymentOptionEntry).id, null,
                    (argument as PaymentOptionListLogic).paymentOptionsRepository.getPaymentOptions().size.toContractInfo()
                )
            }

            2 -> {
                result.getOrThrow()
                val authenticatorRepository: AuthenticatorRepositoryImpl = receiver as AuthenticatorRepositoryImpl
                val requestId: String = argument as String
                // The argument is sent as the process id, and whatever fold produces from the
                // three function objects is returned unchanged.
                return authenticatorRepository.authApi.authContextAuthProcessIdGet(requestId).fold(
                    PassportFunction(5),
                    AuthenticatorRepositoryFunction(authenticatorRepository, 1),
                    MetricsFunction(22)
                )
            }

            3 -> {
                result.getOrThrow()
                val authenticatorRepository: AuthenticatorRepositoryImpl = receiver as AuthenticatorRepositoryImpl
                val sessionTypes: List<ActiveSessionType> = argument as List<ActiveSessionType>
                return authenticatorRepository.authApi.authSessionListPost(
                    ListAuthSessionApiRequest(sessionTypes.map {
                        // Each domain type maps to the API constant with the same name. A name
                        // with no such constant makes valueOf throw IllegalArgumentException, and
                        // an empty list sends an empty request list.
                        ActiveSessionApiType.valueOf(it.name)
                    })
                ).fold(
                    PassportFunction(6),
                    AuthenticatorRepositoryFunction(authenticatorRepository, 2),
                    MetricsFunction(23)
                )
            }

            else -> {
                result.getOrThrow()
                val state = receiver as y.b_2

                // b runs on the state before a, and the single value that a returns is written to
                // both state.c.b and state.e.
                y.b_2.b(state)
                val value = y.b_2.a(state, argument)
                state.c.b.setValue(value)
                state.e.setValue(value)
                return Unit
            }

        }
    }
}
