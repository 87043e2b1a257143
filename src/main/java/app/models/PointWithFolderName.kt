package app.models

import ru.obtavia.domain.models.Point

/**
 * The distance defaults to 0f and is a var, so it can be updated in place.
 */
data class PointWithFolderName(
    val point: Point,
    val folderName: String,
    var distanceToCurrentLocation: Float = 0f
)
