package ru.obtavia.domain.models.subscription

import kotlinx.serialization.Serializable

/**
 * Subscription Plan configuration DTO
 */
@Serializable
data class SubscriptionPlan(
    val id: String,
    val name: String,
    val priceUsd: Double,
    val durationDays: Int,
    val features: List<String> = emptyList()
)
