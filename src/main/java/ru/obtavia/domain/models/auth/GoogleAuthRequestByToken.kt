package ru.obtavia.domain.models.auth

import kotlinx.serialization.Serializable

/**
 * GOOG Auth Request by OAuth Token DTO
 */
@Serializable
data class GoogleAuthRequestByToken(
    val idToken: String,
    val uid: String? = null
)
