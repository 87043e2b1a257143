package api.dto

import kotlinx.serialization.Serializable

/**
 * Carries a single token String. The property name is the JSON key.
 */
@Serializable
data class RefreshTokenResponseBody(val token: String)
