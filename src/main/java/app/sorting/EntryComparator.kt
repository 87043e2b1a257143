package app.sorting

import app.models.PointWithFolderName
import app.models.TrackWithDistance

/**
 * Orders list entries by [kind]: 2 tracks by name, 3 tracks by creation date, 9 points by name,
 * 10 points by creation date; names ignore case.
 */
class EntryComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        2 -> (a as TrackWithDistance).track.name.compareTo((b as TrackWithDistance).track.name, ignoreCase = true)
        3 -> (a as TrackWithDistance).track.creationDate.compareTo((b as TrackWithDistance).track.creationDate)
        9 -> (a as PointWithFolderName).point.name.compareTo((b as PointWithFolderName).point.name, ignoreCase = true)
        else -> (a as PointWithFolderName).point.creationDate.compareTo((b as PointWithFolderName).point.creationDate)
    }
}
