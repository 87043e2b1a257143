package ru.obtavia.domain.models.subscription

import kotlinx.serialization.Serializable

/**
 * Subscription Action Response DTO
 */
@Serializable
data class SubscriptionActionResponse(
    val status: String,
    val subscriptionId: String? = null
)
