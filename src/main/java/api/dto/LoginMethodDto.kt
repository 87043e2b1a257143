package api.dto

import kotlinx.serialization.Serializable

/**
 * All three fields are non-null. authMethod is kept as a free-form String.
 */
@Serializable
data class LoginMethodDto(val authMethod: String, val id: String, val login: String)
