package app.network

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import ru.obtavia.db.points.PointsDatabase

/**
 * Queries over all the tables of the points database at once.
 */
class DataDao(private val database: RoomDatabase) {
    /** True when any of points, track_points, tracks, folders, region_points or regions has a row. */
    suspend fun hasAnyData(): Boolean =
        performSuspending(database, true, false, ActionDispatcher(12)) as Boolean
}

fun PointsDatabase.dataDao(): DataDao = DataDao(this)
