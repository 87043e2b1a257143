package app.models

import kotlinx.serialization.Serializable

/**
 * Kotlinx-serializable fallback error that carries only its message.
 */
@Serializable
data class UnknownException(
        val message: String,
) : AppException()
