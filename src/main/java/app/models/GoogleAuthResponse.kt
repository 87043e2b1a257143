package app.models

import kotlinx.serialization.Serializable

/**
 * googleIdToken is the only optional field. The other four must be present when decoding.
 */
@Serializable
data class GoogleAuthResponse(
    val accessToken: String,
    val email: String,
    val googleIdToken: String? = null,
    val id: String,
    val refreshToken: String
)
