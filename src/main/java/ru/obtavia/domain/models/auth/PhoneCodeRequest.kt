package ru.obtavia.domain.models.auth

import kotlinx.serialization.Serializable

/**
 * Phone OTP Code Verification Request DTO
 */
@Serializable
data class PhoneCodeRequest(
    val phoneNumber: String,
    val oobCode: String
)
