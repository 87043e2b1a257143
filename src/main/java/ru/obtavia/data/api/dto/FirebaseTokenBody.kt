/*
 * Serializable body pairing an account with a token, both required.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FirebaseTokenBody(
    val account: String,
    val token: String,
)
