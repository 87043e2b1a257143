package api.dto

import kotlinx.serialization.Serializable

/**
 * The caller's own comment arrives separately in my and may be null.
 */
@Serializable
data class CommentsDto(val other: List<CommentSchemeDto>, val my: CommentMyDto?)
