package ru.evtatia.sdk.kassa.payments

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/** What the payment form returns: the one-time payment token and the method the user chose. */
data class TokenizationResult(
    val paymentToken: String,
    val paymentMethodType: PaymentMethodType
)
