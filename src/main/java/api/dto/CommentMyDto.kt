package api.dto

import app.models.CommentStatus
import kotlinx.serialization.Serializable

/**
 * status must match a CommentStatus entry. createdAt stays an unparsed String.
 */
@Serializable(with = CommentMyDtoSerializer::class)
data class CommentMyDto(
    @JvmField
    val id: String,
    @JvmField
    val createdAt: String,
    @JvmField
    val rating: Int,
    @JvmField
    val text: String?,
    @JvmField
    val image: String?,
    @JvmField
    val status: CommentStatus,
    @JvmField
    val statusComment: String?,
    @JvmField
    val schemaName: String,
    @JvmField
    val waterName: String
)
{
    // The serializer's constructor: seen marks the elements that were read; all nine are required
    // (past the check, the non-null elements were read as non-null values).
    constructor(
        seen: Int, id: String?, createdAt: String?, rating: Int, text: String?, image: String?,
        status: CommentStatus?, statusComment: String?, schemaName: String?, waterName: String?,
    ) : this(
        id.seenAll(seen, 0x1FF, CommentMyDtoSerializer.INSTANCE)!!, createdAt!!, rating, text, image, status!!,
        statusComment, schemaName!!, waterName!!,
    )

    companion object {
        // Child serializers by element index, built on first use; only status (5) needs one: the
        // CommentStatus serializer with the server's names.
        @JvmField
        val childSerializers: Array<Lazy<*>?> =
            arrayOf(null, null, null, null, null, CommentStatus.lazySerializer as Lazy<*>, null, null, null)
    }
}
