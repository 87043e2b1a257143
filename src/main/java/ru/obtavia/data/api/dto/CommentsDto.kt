/*
 * Serializable comments summary: an optional nested comment entry plus a count.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CommentsDto(
    val scheme: CommentSchemeDto? = null,
    val count: Long = 0L,
)
