/*
 * Holds a waterway node's graph id, id, coordinates and distance to the next node. Its custom
 * serializer builds it through a secondary constructor that reads the seen mask and keeps
 * distanceToNext at zero unless bit 0x10 is set.
 */
package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll

@Serializable(with = WaterwayNodeSerializer::class)
data class WaterwayNode(
    @JvmField
    val graphId: String,
    @JvmField
    val id: Int,
    @JvmField
    val latitude: Double,
    @JvmField
    val longitude: Double,
    @JvmField
    val distanceToNext: Double = .0,
) {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(latitude: Double, longitude: Double, distanceToNext: Double, seen: Int, id: Int, graphId: String?) :
        this(graphId.seenAll(seen, 0xF, WaterwayNodeSerializer.INSTANCE)!!, id, latitude, longitude, if (seen and 0x10 != 0) distanceToNext else .0)

    companion object
}
