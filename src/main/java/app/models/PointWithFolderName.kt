package app.models

import ru.obtavia.domain.models.Point

/**
 * The distance defaults to 0f and is a var, so it can be updated in place.
 */
data class PointWithFolderName(
    @JvmField
    val point: Point,
    @JvmField
    val folderName: String,
    var distanceToCurrentLocation: Float = 0f
)
{
    // The fields are public for Java callers; these keep the getters Java code also calls.
    fun getPoint(): Point = point
    fun getFolderName(): String = folderName
}
