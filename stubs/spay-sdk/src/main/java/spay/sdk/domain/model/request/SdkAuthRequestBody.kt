package spay.sdk.domain.model.request

/**
 * The body of the payments-server's SDK authorisation request.
 */
data class SdkAuthRequestBody(
    val redirectUrl: String?,
    val sessionId: String?,
    val handleUrl: String?,
    val cTag: String?,
    val orderId: String?,
    val merchantLogin: String?,
    val rrtId: String?,
    val bankAuthType: String?,
) {
    /** How the bank authorises the user; value is what the server gets. */
    enum class AuthMethod(val value: String) {
        SBOL("SBOL"),
    }
}
