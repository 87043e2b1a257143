package spay.sdk.domain.model.response

/**
 * The payment screens' configuration from the payments server; localization holds the texts
 * the screens show.
 */
data class SPaySdkConfig(val localization: Localization) {
    /** Texts of the payment screens. */
    data class Localization(
        val payLoading: String?,
        val successEnableSPay: String?,
        val userProfileInfo: String?,
    )
}
