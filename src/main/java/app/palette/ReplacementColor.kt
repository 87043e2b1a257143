package app.palette

import kotlinx.serialization.Serializable

/**
 * The Lab components sit beside rgb, and renaming fields changes the serialized keys.
 */
@Serializable
public data class ReplacementColor(
    val paletteId: String,
    val baseRgb: Int,
    val rgb: Int,
    val labL: Double,
    val labA: Double,
    val labB: Double,
)
