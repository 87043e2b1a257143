package api.dto

import ru.obtavia.domain.models.CommentStatus
import kotlinx.serialization.Serializable

/**
 * status must match a CommentStatus entry. createdAt stays an unparsed String.
 */
@Serializable
data class CommentMyDto(
    val id: String,
    val createdAt: String,
    val rating: Int,
    val text: String?,
    val image: String?,
    val status: CommentStatus,
    val statusComment: String?,
    val schemaName: String,
    val waterName: String
)
