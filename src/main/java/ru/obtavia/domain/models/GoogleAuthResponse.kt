/*
 * Decodes a response carrying a single userToken string.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GoogleAuthResponse(
    val userToken: String,
)
