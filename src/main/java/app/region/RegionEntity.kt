/*
 * Holds one region record: its id, creation date, name and color.
 */
package app.region

import java.util.Date

data class RegionEntity(
    val id: String,
    val creationDate: Date,
    val name: String,
    val color: String
)
