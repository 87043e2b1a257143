package ru.obtavia.domain.models.palette

import kotlinx.serialization.Serializable

/**
 * COMMON: Replacement color model
 */
@Serializable
data class ReplacementColor(
    val oldHex: String,
    val newHex: String
)
