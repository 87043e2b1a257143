// Stand-in for the payment SDK's tokenization result (ru.evtatia.sdk.kassa.payments), which the tree does not hold:
// a plain holder of what the payment form returns. No payment runs on it.
package ru.evtatia.sdk.kassa.payments

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/** What the payment form returns: the one-time payment token and the method the user chose. */
data class TokenizationResult(
    val paymentToken: String,
    val paymentMethodType: PaymentMethodType
)
