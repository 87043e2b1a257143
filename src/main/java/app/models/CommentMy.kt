package app.models

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * Kotlinx-serializable; text, image and statusComment may be null.
 */
@Serializable(with = CommentMySerializer::class)
data class CommentMy(
    val id: String,
    val createdAt: LocalDateTime,
    val rating: Int,
    val text: String?,
    val image: String?,
    val status: CommentStatus,
    val statusComment: String?,
    val schemaName: String,
    val waterName: String,
)
