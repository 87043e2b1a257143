/*
 * Serializable account info; each field takes its default when its key is absent.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AccountInfoDto(
    val actualExpiryDate: Long? = 0L,
    val email: String = "",
)
