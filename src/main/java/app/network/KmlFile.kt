package app.network

import kotlinx.serialization.Serializable

/**
 * Decoding fails if "name" is absent, since it has no default.
 */
@Serializable
data class KmlFile(
	val name: String
)
