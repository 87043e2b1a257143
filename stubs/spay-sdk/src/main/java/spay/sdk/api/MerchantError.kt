package spay.sdk.api

/** Stand-in: the errors the pay SDK hands the merchant (the kinds the tree makes). */
sealed class MerchantError(val description: String) {
    class UnexpectedError(description: String) : MerchantError(description)
}
