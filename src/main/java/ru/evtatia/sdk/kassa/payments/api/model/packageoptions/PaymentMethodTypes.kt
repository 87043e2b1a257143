package ru.evtatia.sdk.kassa.payments.api.model.packageoptions

import com.google.gson.annotations.SerializedName

/** Payment method types as the payment API names them. */
enum class PaymentMethodTypeNetwork {
    @SerializedName("bank_card") BANK_CARD,
    @SerializedName("yoo_money") YOO_MONEY,
    @SerializedName("sberbank") SBERBANK,
    @SerializedName("sbp") SBP,
    @SerializedName("google_pay") GOOGLE_PAY
}

/** Kinds of wallet instruments. */
enum class InstrumentType {
    @SerializedName("wallet") WALLET,
    @SerializedName("linked_bank_card") LINKED_BANK_CARD
}

/** One option of the options answer: its method type and the charge with its currency. */
data class PaymentOptionResponse(val paymentMethodType: PaymentMethodTypeNetwork?, val charge: Amount)

/** The options answer: the ways of paying the server offers for an amount. */
data class PaymentOptionsResponse(val items: List<PaymentOptionResponse>)
