package app.auth.request

import kotlinx.serialization.Serializable

/**
 * Decoding fails without idToken or system; firebaseToken may be omitted.
 */
@Serializable
data class GoogleAuthRequestByToken(
    val idToken: String,
    val system: String,
    val firebaseToken: String? = null,
) {
    companion object
}
