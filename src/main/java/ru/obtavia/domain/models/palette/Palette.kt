package ru.obtavia.domain.models.palette

import kotlinx.serialization.Serializable

/**
 * COMMON: Utility domain model for a palette including its color list.
 */
@Serializable
data class Palette(
    val colors: List<BaseColor>,
    val version: Int,
    val lastUpdated: Long
)
