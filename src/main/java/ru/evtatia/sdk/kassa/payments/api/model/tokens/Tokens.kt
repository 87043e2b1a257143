package ru.evtatia.sdk.kassa.payments.api.model.tokens

import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.Amount
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.InstrumentType
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.PaymentMethodTypeNetwork

/** How the created payment will be confirmed: its type and where the confirmation returns. */
data class ConfirmationRequest(val type: String, val returnUrl: String?)

data class CardRequest(val number: String, val expiryYear: String, val expiryMonth: String, val csc: String, val cardholder: String?)

/** The payment data of a tokenization request, by method type. */
sealed class PaymentMethodDataRequest
data class PaymentMethodDataBankCardRequest(val type: PaymentMethodTypeNetwork, val card: CardRequest) : PaymentMethodDataRequest()
data class PaymentMethodDataEvtaTiaWalletRequest(val type: PaymentMethodTypeNetwork, val instrumentType: InstrumentType) : PaymentMethodDataRequest()
data class PaymentMethodDataEvtaTiaLinkedBankCardRequest(val cardId: String, val type: PaymentMethodTypeNetwork, val instrumentType: InstrumentType, val id: String) : PaymentMethodDataRequest()
data class PaymentMethodDataSberbankRequest(val type: PaymentMethodTypeNetwork, val phone: String?) : PaymentMethodDataRequest()
data class PaymentMethodDataSBPRequest(val type: PaymentMethodTypeNetwork) : PaymentMethodDataRequest()
data class PaymentMethodDataGooglePayRequest(val type: PaymentMethodTypeNetwork, val paymentMethodToken: String) : PaymentMethodDataRequest()

/** Tokenizes a card saved by the shop (paid again with its security code). */
data class TokensRequestPaymentMethodId(
    val amount: Amount, val tmxSessionId: String?, val confirmation: ConfirmationRequest,
    val savePaymentMethod: Boolean, val paymentMethodId: String, val csc: String, val description: String?, val metadata: String?
)

/** Tokenizes an instrument of the wallet account. */
data class TokensRequestPaymentInstrumentId(
    val amount: Amount, val tmxSessionId: String?, val confirmation: ConfirmationRequest,
    val savePaymentMethod: Boolean, val paymentInstrumentId: String, val description: String?
)

/** Tokenizes payment data given in the form. */
data class TokensRequestPaymentMethodData(
    val amount: Amount, val tmxSessionId: String?, val confirmation: ConfirmationRequest,
    val savePaymentMethod: Boolean, val paymentMethodData: PaymentMethodDataRequest,
    val merchantCustomerId: String?, val saveCard: Boolean?
)

data class TokensProfilingData(val publicCardId: String?)

/** The tokens answer: the payment token and what the server profiled. */
data class TokensResponse(val paymentToken: String, val profilingData: TokensProfilingData?)
