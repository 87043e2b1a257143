package ru.obtavia.domain.models.auth

import kotlinx.serialization.Serializable

/**
 * AccountDeleteRequest DTO
 */
@Serializable
data class AccountDeleteRequest(
    val rawToken: String
)
