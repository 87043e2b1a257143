/*
 * Serializable comment entry with id, email, text and creation string, all defaulted when absent.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CommentSchemeDto(
    val id: Long = 0L,
    val email: String = "",
    val comment: String = "",
    val created: String = "",
)
