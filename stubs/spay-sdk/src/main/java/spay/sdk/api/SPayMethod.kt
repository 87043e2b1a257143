package spay.sdk.api

/** How a payment is asked of the pay SDK (stand-in of the SDK's public API: the kinds the tree names). */
sealed class SPayMethod {
    object WithBonuses : SPayMethod()

    object WithBankInvoiceId : SPayMethod()

    /** Paid with the card binding the merchant holds, confirmed by the binding's own OTP. */
    object WithBinding : SPayMethod()
}
