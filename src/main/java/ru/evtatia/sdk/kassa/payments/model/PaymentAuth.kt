package ru.evtatia.sdk.kassa.payments.model

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** The confirmation code the payment authorisation asks for: when it may be resent, its length, attempts made and left. */
data class InputCodeValue(val nextSessionTimeLeft: Int, val codeLength: Int, val attemptsCount: Int?, val attemptsLeft: Int?)

/** The name the payment authorisation's code results give [InputCodeValue]. */
typealias f0_2 = InputCodeValue

/** What a payment authorisation is asked for: the amount, and whether the wallet is linked to the app. */
data class PaymentRequest(val amount: Amount, val linkWalletToApp: Boolean)

/** An outcome of a payment-server step: its value, or the failure that ended it. */
sealed class Either<out T>
data class Success<out T>(val value: T) : Either<T>()
data class Failure(val value: Throwable) : Either<Nothing>()

/** The payment server could not answer (a technical failure, not a refusal). */
class TechError(message: String? = null) : Exception(message)

/** The checkout's remote configuration. */
data class Config(val paymentMethods: List<String>, val returnUrl: String?, val userAgreementUrl: String?)
