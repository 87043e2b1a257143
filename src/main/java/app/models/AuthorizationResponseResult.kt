package app.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the three is absent.
 */
@Serializable
data class AuthorizationResponseResult(
    val id: String,
    val accessToken: String,
    val refreshToken: String,
)
