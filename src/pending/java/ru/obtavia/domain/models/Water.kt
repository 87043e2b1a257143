/*
 * Serializable water record with a rating, an area, an optional center and a border kept as a
 * string, where center may be null but its key is required.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Water(
    val id: String,
    val title: String,
    val imageUrl: String,
    val cameras: List<String>,
    val isFake: Boolean,
    val rating: Rating,
    val type: String,
    val area: Double,
    val center: WaterPointF?,
    val border: String,
    val cntExpeditions: Long,
    val lastExpedition: String,
)
