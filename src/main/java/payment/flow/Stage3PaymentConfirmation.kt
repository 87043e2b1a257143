package payment.flow

/**
 * Payment step carrying the confirmation data for the order with orderId.
 */
data class Stage3PaymentConfirmation(
    val invoiceConfirmation: InvoiceConfirmation, // данные для подтверждения платежа
    val orderId: String
) : PaymentStep()
