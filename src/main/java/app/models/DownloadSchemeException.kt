package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Serializable error carrying only a message, the same shape as ConflictException.
 */
@Serializable(with = DownloadSchemeExceptionSerializer::class)
data class DownloadSchemeException(@JvmField val message: String): AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, message: String?) : this(message ?: throw MissingFieldException("message", "DownloadSchemeException"))
}
