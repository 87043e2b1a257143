package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

@Serializable(with = ForbiddenExceptionSerializer::class)
data class ForbiddenException(@JvmField val message: String) : AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, message: String?) : this(message ?: throw MissingFieldException("message", "ForbiddenException"))
    /**
     * The empty companion lets extensions be declared on ForbiddenException.Companion.
     */
    companion object
}
