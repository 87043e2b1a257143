/*
 * Serializable comment with an id and text, both defaulted when absent.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CommentMyDto(
    val id: String = "",
    val comment: String = "",
)
