package app.models

import kotlinx.serialization.Serializable

/**
 * Serializable error that carries only a message text, nothing else.
 */
@Serializable
data class ConflictException(val message: String): AppException()
