package app.auth.request

import kotlinx.serialization.Serializable

/**
 * Decoding needs only phone and code; a missing firebaseToken or system becomes null.
 */
@Serializable
data class PhoneAuthRequest(
    val phone: String,
    val code: String,
    val firebaseToken: String? = null,
    val system: String? = null,
) {
    // Requests built in code always report "android"; a decoded request without it keeps null.
    constructor(phone: String, code: String, firebaseToken: String?) : this(phone, code, firebaseToken, "android")

    companion object
}
