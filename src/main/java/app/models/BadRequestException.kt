package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Kotlinx-serializable error that carries only a message, like the others.
 */
@Serializable(with = BadRequestExceptionSerializer::class)
data class BadRequestException(
        @JvmField val message: String,
) : AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, message: String?) : this(message ?: throw MissingFieldException("message", "BadRequestException"))
}
