package app.models

import kotlinx.datetime.LocalDateTime

/**
 * Used for the other list in Comments; it carries the author but no id or status.
 */
data class CommentScheme(
    val user: User,
    val createdAt: LocalDateTime,
    @JvmField
    val rating: Int,
    val text: String?,
    val image: String?,
)
{
    // rating is a field for Java callers; this keeps the getter Java code also calls.
    fun getRating(): Int = rating
}
