/*
 * Holds a named, colored region whose id and creation time default to freshly generated values.
 */
package app.models.region

import ids.IdGenerator
import java.util.Date

data class Region(
    val id: String = IdGenerator.newId().toString(),

    val creationDate: Date = Date(),

    val name: String = "",
    val color: String,
)
