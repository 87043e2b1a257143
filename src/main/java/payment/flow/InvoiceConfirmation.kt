/*
 * Holds the link and payment method needed to confirm a payment, plus app key and shop id.
 */
package payment.flow

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

data class InvoiceConfirmation(
    val confirmationUrl: String, // Ссылка для подтверждения платежа
    val paymentMethodType: PaymentMethodType,
    val appKey: String = "YOUR_APP_KEY",
    val shopId: String = "YOUR_SHOP_ID"
)
