package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * schemesCount is a stored number, not counted from any list here.
 */
@Serializable(with = WaterSerializer::class)
data class Water(
    @JvmField
    val id: String,
    @JvmField
    val name: String,
    @JvmField
    val schemesCount: Int,
)
{
    // The fields are public for Java callers; these keep the getters Java code also calls.
    fun getId(): String = id
    fun getName(): String = name
    fun getSchemesCount(): Int = schemesCount

    // The serializer's constructor (the mask after id): all three elements are required.
    constructor(id: String?, seen: Int, schemesCount: Int, name: String?) :
        this(id.seenAll(seen, 0x7, WaterSerializer.INSTANCE)!!, name!!, schemesCount)
}
