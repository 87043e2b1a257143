/*
 * Serializable request body carrying an account and a token, both required.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AccountChangeRequest(
    val account: String,
    val token: String,
)
