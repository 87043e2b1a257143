package api.dto

import kotlinx.serialization.Serializable

/**
 * Request body whose single token field is serialized under the key "token".
 */
@Serializable
data class FirebaseTokenBody(val token: String)
