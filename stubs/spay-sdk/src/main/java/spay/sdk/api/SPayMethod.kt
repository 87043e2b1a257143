package spay.sdk.api

/** How a payment is asked of the pay SDK (stand-in of the SDK's public API: the kinds the tree names). */
sealed class SPayMethod {
    object WithBonuses : SPayMethod()

    object WithBankInvoiceId : SPayMethod()
}
