package app.scheme

import app.models.BoundingBox
import app.models.SchemeBase

/**
 * Only id and priority vary per instance; every base value is fixed. The priority is the row's sort
 * position (fileSize, as StoreScheme's sort), the id its key.
 */
data class HeaderScheme(
    override val id: String,
    val priority: Int
) : SchemeBase(
    id = id,
    name = "title",
    key = id,
    boundingBox = BoundingBox.ZERO
) {
    override val fileSize: Int get() = priority
}
