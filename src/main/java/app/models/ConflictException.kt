package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Serializable error that carries only a message text, nothing else.
 */
@Serializable(with = ConflictExceptionSerializer::class)
data class ConflictException(@JvmField val message: String): AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, message: String?) : this(message ?: throw MissingFieldException("message", "ConflictException"))
}
