package app.models

import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding, since neither has a default.
 */
@Serializable
data class SchemeWater(
    val id: String,
    val name: String
)
