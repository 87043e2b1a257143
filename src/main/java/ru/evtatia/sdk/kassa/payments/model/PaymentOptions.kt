package ru.evtatia.sdk.kassa.payments.model

import java.math.BigDecimal
import java.util.Currency

/** A way of paying that the payment server offers for one checkout (one entry of its options answer). */
sealed class SavedBankCardOption {
    abstract val id: Int
    abstract val charge: BigDecimal
    abstract val currency: Currency
}

/** A new bank card, typed into the form. */
data class BankCardPaymentOption(override val id: Int, override val charge: BigDecimal, override val currency: Currency) : SavedBankCardOption()

/** The SBP (fast payments system): the user pays in the app of a bank chosen from its list. */
data class SBP(override val id: Int, override val charge: BigDecimal, override val currency: Currency) : SavedBankCardOption()

/** SberPay: the payment is confirmed in the bank's app. */
data class SberBank(override val id: Int, override val charge: BigDecimal, override val currency: Currency) : SavedBankCardOption()

/** The payment service's wallet; it needs the user's account (an access token). */
data class WalletPaymentOption(override val id: Int, override val charge: BigDecimal, override val currency: Currency) : SavedBankCardOption()

/** A card linked to the user's wallet account. */
data class LinkedCard(override val id: Int, override val charge: BigDecimal, override val currency: Currency, val cardId: String) : SavedBankCardOption()

/** A card saved by the shop earlier, paid again with its security code. */
data class PaymentIdCscConfirmation(override val id: Int, override val charge: BigDecimal, override val currency: Currency, val paymentMethodId: String, val csc: String) : SavedBankCardOption()

/** A saved instrument of the wallet account. */
data class PaymentInstrument(val id: String)

/** What the user gave for the chosen option. */
sealed class PaymentMethod
data class BankCardPaymentMethod(val number: String, val expiryYear: String, val expiryMonth: String, val csc: String) : PaymentMethod()
object EvtaTiaWalletPaymentMethod : PaymentMethod()
data class LinkedBankCardPaymentMethod(val id: String) : PaymentMethod()
object SberBankPaymentMethod : PaymentMethod()
object SbpPaymentMethod : PaymentMethod()
data class GooglePayPaymentMethod(val token: String) : PaymentMethod()

/** How a created payment will be confirmed. */
sealed class PaymentConfirmation
/** A page (3-D Secure for cards) that returns to [returnUrl]. */
data class RedirectConfirmation(val returnUrl: String) : PaymentConfirmation()
/** The bank's own app (SBP, SberPay), which returns to [returnUrl]. */
data class MobileApplicationConfirmation(val returnUrl: String) : PaymentConfirmation()

/** The one-time token the shop's server creates the payment with. */
data class PaymentToken(val token: String, val profilingData: ProfilingData?)
data class ProfilingData(val publicCardId: String?)

sealed class TokenizeResult
data class TokenizeSuccess(val paymentToken: PaymentToken) : TokenizeResult()
data class TokenizeFailure(val error: Throwable) : TokenizeResult()
