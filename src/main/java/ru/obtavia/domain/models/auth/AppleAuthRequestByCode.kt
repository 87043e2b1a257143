package ru.obtavia.domain.models.auth

import kotlinx.serialization.Serializable

/**
 * Apple Auth Request by Code DTO
 */
@Serializable
data class AppleAuthRequestByCode(
    val appleId: String,
    val serviceId: String,
    val authCode: String
)
