/*
 * Holds one point of a region, tied to it by regionId.
 */
package app.region

import java.util.Date

data class RegionPointEntity(
    val id: String,
    val regionId: String,
    val latitude: Double,
    val longitude: Double,
    val creationDate: Date
)
