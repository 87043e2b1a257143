/*
 * Serializable edit response holding a single status code, 0 when absent.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CommentsEditResponseDto(
    val statusCode: Long = 0L,
)
