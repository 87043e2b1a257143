package api.dto

import app.models.Rating
import kotlinx.serialization.Serializable

/**
 * Returns the updated Rating, plus the caller's comment, which may be null.
 */
@Serializable(with = CommentsEditResponseDtoSerializer::class)
data class CommentsEditResponseDto(
    @JvmField val rating: Rating,
    @JvmField val my: CommentMyDto?,
) {
    // The serializer's constructor: seen marks the elements that were read; both are required.
    constructor(seen: Int, rating: Rating?, my: CommentMyDto?) :
        this(rating.seenAll(seen, 0x3, CommentsEditResponseDtoSerializer.INSTANCE)!!, my)
}
