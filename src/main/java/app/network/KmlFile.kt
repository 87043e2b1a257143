package app.network

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * Decoding fails if "name" is absent, since it has no default.
 */
@Serializable(with = KmlFileSerializer::class)
data class KmlFile(
	@JvmField
	val name: String
)
{
	// The serializer's constructor: seen marks the elements that were read; name is required.
	constructor(seen: Int, name: String?) : this(name.seenAll(seen, 0x1, KmlFileSerializer.INSTANCE)!!)
}
