package ru.obtavia.domain.models.palette

import kotlinx.serialization.Serializable

/**
 * COMMON: Base color for palette
 */
@Serializable
data class BaseColor(
    val id: String,
    val name: String,
    val hex: String
)
