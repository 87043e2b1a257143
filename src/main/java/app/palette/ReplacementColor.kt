/*
 * Holds one palette's replacement for a base RGB colour, together with the replacement's Lab
 * components. Java reads it through plain getters, and its serializer builds it through the
 * secondary constructor, which throws if the checked palette id comes back null.
 */
package app.palette

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * Encoding and decoding go through ReplacementColorSerializer instead of a generated serializer.
 */
@Serializable(with = ReplacementColorSerializer::class)
public data class ReplacementColor(
    @JvmField
    val paletteId: String,
    @JvmField
    val baseRgb: Int,
    @JvmField
    val rgb: Int,
    @JvmField
    val labL: Double,
    @JvmField
    val labA: Double,
    @JvmField
    val labB: Double,
)
{
    // The getters Java code calls.
    fun getPaletteId(): String = paletteId
    fun getBaseRgb(): Int = baseRgb
    fun getRgb(): Int = rgb
    fun getLabL(): Double = labL
    fun getLabA(): Double = labA
    fun getLabB(): Double = labB

    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, paletteId: String?, baseRgb: Int, rgb: Int, labL: Double, labA: Double, labB: Double) :
        this(paletteId.seenAll(seen, 0x3F, ReplacementColorSerializer.INSTANCE)!!, baseRgb, rgb, labL, labA, labB)
}
