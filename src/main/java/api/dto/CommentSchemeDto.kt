package api.dto

import app.models.User
import kotlinx.serialization.Serializable

/**
 * text and image are nullable. rating is a plain Int with no range check here.
 */
@Serializable(with = CommentSchemeDtoSerializer::class)
data class CommentSchemeDto(
    @JvmField
    val id: String,
    @JvmField
    val user: User,
    @JvmField
    val createdAt: String,
    @JvmField
    val rating: Int,
    @JvmField
    val text: String?,
    @JvmField
    val image: String?,
) {
    // The serializer's constructor: seen marks the elements that were read; all six are required.
    constructor(seen: Int, id: String?, user: User?, createdAt: String?, rating: Int, text: String?, image: String?) :
        this(id.seenAll(seen, 0x3F, CommentSchemeDtoSerializer.INSTANCE)!!, user!!, createdAt!!, rating, text, image)
}
