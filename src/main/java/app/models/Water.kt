package app.models

import kotlinx.serialization.Serializable

/**
 * schemesCount is a stored number, not counted from any list here.
 */
@Serializable
data class Water(
    val id: String,
    val name: String,
    val schemesCount: Int,
)
