package ru.obtavia.domain.models.auth

import kotlinx.serialization.Serializable

/**
 * Phone Auth Request DTO
 */
@Serializable
data class PhoneAuthRequest(
    val phoneNumber: String
)
