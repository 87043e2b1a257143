package ru.obtavia.domain.models.subscription

import kotlinx.serialization.Serializable

/**
 * OVERALL Subscription user metrics payload
 */
@Serializable
data class SubscriptionData(
    val tier: String,
    val isActive: Boolean,
    val expiresAt: Long,
    val usageMetrics: Map<String, Int> = emptyMap()
)
