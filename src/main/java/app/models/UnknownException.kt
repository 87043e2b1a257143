package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Kotlinx-serializable fallback error that carries only its message.
 */
@Serializable(with = UnknownExceptionSerializer::class)
data class UnknownException(
        @JvmField val message: String,
) : AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, message: String?) : this(message ?: throw MissingFieldException("message", "UnknownException"))
}
