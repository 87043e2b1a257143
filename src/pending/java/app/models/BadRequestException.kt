package app.models

import kotlinx.serialization.Serializable

/**
 * Kotlinx-serializable error that carries only a message, like the others.
 */
@Serializable
data class BadRequestException(
        val message: String,
) : AppException()
