package ru.obtavia.domain.models.auth

import kotlinx.serialization.Serializable

/**
 * Google Auth Request by Code DTO
 */
@Serializable
data class GoogleAuthRequestByCode(
    val authCode: String,
    val redirectUri: String
)
