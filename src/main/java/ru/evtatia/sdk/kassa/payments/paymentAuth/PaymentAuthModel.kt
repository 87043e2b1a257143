package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.model.Either
import ru.evtatia.sdk.kassa.payments.model.InputCodeValue
import ru.evtatia.sdk.kassa.payments.model.PaymentRequest

/** What a payment authorisation step gives: a token ([PaymentAuthToken]) or a code to enter ([InputCodeRequired]). */
abstract class u_2

/** The server asks for the confirmation code described by [data]. */
internal data class InputCodeRequired(val data: InputCodeValue) : u_2()

/** The result of a step of the authorisation. */
internal typealias EitherAuthResult = Either<u_2>

/** The user's code entry: the code given ([InputCode]) or a wrong one ([WrongInputCode]). */
internal interface InputCodeResult

/** The name the wrong-code result gives [InputCodeResult]. */
internal typealias q_2 = InputCodeResult

/** An action of the payment authorisation (such as [Start]). */
internal abstract class ServiceStateListener

/** The payment server's authorisation of a wallet payment: asks for it with a status, then confirms it. */
internal interface AuthGateway {
    suspend fun authorize(request: PaymentRequest, status: String): EitherAuthResult
    suspend fun confirm(request: PaymentRequest): EitherAuthResult
}
