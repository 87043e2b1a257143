package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The caller's own comment arrives separately in my and may be null.
 */
@Serializable(with = CommentsDtoSerializer::class)
data class CommentsDto(
    @JvmField val other: List<CommentSchemeDto>,
    @JvmField val my: CommentMyDto?,
) {
    // The serializer's constructor: seen marks the elements that were read; both are required.
    constructor(seen: Int, other: List<CommentSchemeDto>?, my: CommentMyDto?) :
        this(other.seenAll(seen, 0x3, CommentsDtoSerializer.INSTANCE)!!, my)

    companion object {
        // Child serializers by element index, built on first use; only the list (0) needs one.
        @JvmField
        val childSerializers: Array<Lazy<*>?> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CommentSchemeDto.serializer()) }, null)
    }
}
