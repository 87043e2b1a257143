package app.models

import kotlinx.serialization.Serializable

/**
 * Marked serializable so this error and its message can be encoded with kotlinx.serialization.
 */
@Serializable
data class LoadUserSchemeException(val message: String): AppException()
