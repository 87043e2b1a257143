package app.auth.request

import kotlinx.serialization.Serializable

/**
 * phone is the only field and must be present when decoding.
 */
@Serializable
data class PhoneCodeRequest(val phone: String) {
    companion object
}
