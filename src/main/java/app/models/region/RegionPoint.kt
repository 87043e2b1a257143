/*
 * Stores one latitude and longitude point linked to a region by regionId; only its id has a
 * default.
 */
package app.models.region

import ids.IdGenerator
import java.util.Date

data class RegionPoint(
    val id: String = IdGenerator.newId().toString(),

    val regionId: String,

    val latitude: Double,
    val longitude: Double,
    val creationDate: Date
)
