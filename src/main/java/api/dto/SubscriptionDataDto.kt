/*
 * Serializable subscription record whose status, end date and billing stay plain strings.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDataDto(
    val id: String,
    val status: String,
    val endDate: String,
    val billing: String,
    val durationUi: String,
    val price: Int,
)
