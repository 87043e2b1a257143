package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * Both fields are required when decoding, since neither has a default.
 */
@Serializable(with = SchemeWaterSerializer::class)
data class SchemeWater(
    @JvmField
    val id: String,
    @JvmField
    val name: String
)
{
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, id: String?, name: String?) :
        this(id.seenAll(seen, 0x3, SchemeWaterSerializer.instance)!!, name!!)
}
