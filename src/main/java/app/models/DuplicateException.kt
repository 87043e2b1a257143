package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * A point already stands at the same coordinates: [name] is the new point's name, [duplicateName]
 * the stored one's.
 */
@Serializable(with = DuplicateSerializer::class)
data class DuplicateException(@JvmField val name: String, @JvmField val duplicateName: String) : AppException() {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, name: String?, duplicateName: String?) : this(
        name ?: throw MissingFieldException("name", "DuplicateException"),
        duplicateName ?: throw MissingFieldException("duplicateName", "DuplicateException"),
    )
}
