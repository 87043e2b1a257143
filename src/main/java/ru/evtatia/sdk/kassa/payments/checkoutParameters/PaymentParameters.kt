package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** What one checkout is for: the sum, the texts shown, the shop's identifiers and the methods offered. */
data class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val paymentMethodTypes: Set<PaymentMethodType> = emptySet(),
    val authCenterClientId: String? = null
) : java.io.Serializable
