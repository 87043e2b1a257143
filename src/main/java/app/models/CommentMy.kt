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
    @JvmField
    val rating: Int,
    val text: String?,
    val image: String?,
    @JvmField
    val status: CommentStatus,
    val statusComment: String?,
    val schemaName: String,
    val waterName: String,
)
{
    // rating and status are fields for Java callers; these keep the getters Java code also calls.
    fun getRating(): Int = rating
    fun getStatus(): CommentStatus = status
}
