package app.auth.request

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class GoogleAuthRequestByCode(val authCode: String, @Required val platform: String = "android") {
    companion object
}
