package app.palette

import kotlinx.serialization.Serializable

/**
 * Property names are serialized keys, so renaming them breaks stored data.
 */
@Serializable
public data class Palette(val id: String, val name: String, val isSystem: Boolean, val isFree: Boolean)
