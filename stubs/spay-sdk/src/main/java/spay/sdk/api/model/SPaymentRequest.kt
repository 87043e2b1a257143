package spay.sdk.api.model

import android.content.Context

/**
 * A payment the host asks of the pay SDK (stand-in of the SDK's public API, with the fields its
 * callers pass); callback gets the payment's result. Paid by the bank's invoice (SPayMethod.WithBankInvoiceId),
 * orderId is the pay server's order that a created payment's confirmation names, with the merchant's login.
 */
class SPaymentRequest(
    val context: Context,
    val apiKey: String,
    val orderId: String,
    val orderSum: String,
    val merchantLogin: String,
    val orderIdHistory: String,
    val redirectUri: String?,
    val callback: (Any?) -> Unit,
)
