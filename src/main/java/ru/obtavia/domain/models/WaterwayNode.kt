package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

/**
 * Represents a single point on a waterway.
 * @property order The sequential order of the node in a path.
 */
@Serializable
data class WaterwayNode(
    val latitude: Double,
    val longitude: Double,
    val order: Int? = null
)
