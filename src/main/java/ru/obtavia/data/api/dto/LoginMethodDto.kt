/*
 * Serializable holder for a single required login method string.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LoginMethodDto(
    val method: String,
)
