package api.dto

import app.models.Rating
import app.models.RatingSerializer
import kotlinx.serialization.Serializable

/**
 * Returns the updated Rating, plus the caller's comment, which may be null.
 */
@Serializable
data class CommentsEditResponseDto(@Serializable(with = RatingSerializer::class) val rating: Rating, val my: CommentMyDto?)
