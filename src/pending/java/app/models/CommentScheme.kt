package app.models

import lj.p_2

/**
 * Used for the other list in Comments; it carries the author but no id or status.
 */
data class CommentScheme(
    val user: User,
    val createdAt: p_2,
    val rating: Int,
    val text: String?,
    val image: String?,
)
