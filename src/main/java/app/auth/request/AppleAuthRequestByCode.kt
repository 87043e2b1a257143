package app.auth.request

import kotlinx.serialization.Serializable

/**
 * Decoding fails without authorizationCode or system; firebaseToken may be omitted.
 */
@Serializable
data class AppleAuthRequestByCode(
    val authorizationCode: String,
    val system: String,
    val firebaseToken: String? = null,
) {
    companion object
}
