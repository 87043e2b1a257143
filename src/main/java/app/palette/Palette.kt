package app.palette

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * Property names are serialized keys, so renaming them breaks stored data.
 */
@Serializable(with = PaletteSerializer::class)
public data class Palette(@JvmField val id: String, @JvmField val name: String, @JvmField val isSystem: Boolean, @JvmField val isFree: Boolean) {
    // The getters Java code calls.
    fun getId(): String = id
    fun getName(): String = name
    fun isSystem(): Boolean = isSystem
    fun isFree(): Boolean = isFree

    // The serializer's constructor (the mask between isSystem and isFree): all four are required.
    constructor(id: String?, name: String?, isSystem: Boolean, seen: Int, isFree: Boolean) :
        this(id.seenAll(seen, 0xF, PaletteSerializer.INSTANCE)!!, name!!, isSystem, isFree)
}
