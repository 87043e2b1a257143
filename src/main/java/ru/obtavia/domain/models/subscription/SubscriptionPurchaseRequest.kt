package ru.obtavia.domain.models.subscription

import kotlinx.serialization.Serializable

/**
 * User Subscription Purchase Request DTO
 */
@Serializable
data class SubscriptionPurchaseRequest(
    val planId: String,
    val purchaseToken: String,
    val purchaseTimestampMs: Long
)
