package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Marked serializable so this error and its message can be encoded with kotlinx.serialization.
 */
@Serializable(with = LoadUserSchemeExceptionSerializer::class)
data class LoadUserSchemeException(@JvmField val message: String): AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, message: String?) : this(message ?: throw MissingFieldException("message", "LoadUserSchemeException"))
}
