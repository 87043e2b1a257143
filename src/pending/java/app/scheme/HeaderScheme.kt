package app.scheme

import app.models.BoundingBox
import app.models.SchemeBase

/**
 * Only id and sort vary per instance; every base value is fixed.
 */
data class HeaderScheme(
    override val id: String,
    override val sort: Int
) : SchemeBase(
    dateModified = 180,
    color = "title",
    id = "header",
    boundingBox = BoundingBox.ZERO,
    type = "",
    duration = 0f,
    isFolder = false
)
