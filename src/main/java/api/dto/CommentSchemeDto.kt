package api.dto

import app.models.User
import kotlinx.serialization.Serializable

/**
 * text and image are nullable. rating is a plain Int with no range check here.
 */
@Serializable
data class CommentSchemeDto(
    val id: String,
    val user: User,
    val createdAt: String,
    val rating: Int,
    val text: String?,
    val image: String?,
)
