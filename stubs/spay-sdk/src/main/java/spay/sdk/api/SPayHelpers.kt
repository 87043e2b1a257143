package spay.sdk.api

/**
 * The helpers (promo offers) the payment screens can show; tag is the banner type the server
 * gives for each.
 */
enum class SPayHelpers(val tag: String) {
    DEBIT_CARD("DEBIT_CARD"),
    BNPL("BNPL"),
    SBP("SBP"),
}
