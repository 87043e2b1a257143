/*
 * Saves track points while keeping their track's summary figures current, and batch-loads points
 * for many tracks at once. saveTrackPoint reads the track, inserts the point and writes the
 * recalculated track in separate Room calls. loadPointsByTrackIds fills lists that the caller has
 * already placed in a map keyed by track id.
 */
package app.tracks2

import androidx.sqlite.SQLiteConnection

import java.util.Date

class TrackRepository(val database: androidx.room.RoomDatabase) {
    val pointQuery = RepositoryQuery(this, 2)
    /**
     * saveTrackPoint inserts points through pointUpdater.
     */
    val pointUpdater = RepositoryQuery(this, 1)
    val pointInserter = RepositoryQuery(this, 0)
    val pointDeleter = RepositoryQuery(this, 3)
    val trackAdapter = FlushTask(this, 0)

    companion object {
        suspend fun saveTrackPoint(repository: TrackRepository, point: TrackPointEntity) {
            // The lookup runs read-only and outside a transaction; when no track has the point's
            // trackId, the point is dropped and nothing is written.
            val trackEntity = (androidx.room.util.performSuspending(repository.database, true, false,
                TrackLookupQuery(point.trackId, repository, 0)) as TrackWithPoints?)?.trackEntity
            if (trackEntity == null) {
                return
            }
            androidx.room.util.performSuspending(repository.database, false, true, { connection: SQLiteConnection -> repository.pointUpdater.insert(connection, point) })
            // Figures build on the stored totals: a distance of 500 plus a step of 20 gives 520,
            // and maxSpeed keeps the larger of the old and new speeds.
            val distanceFromFirstPositionToLast = trackEntity.distance + point.distanceFromLast
            val maxSpeed = if (point.speed > trackEntity.maxSpeed) point.speed else trackEntity.maxSpeed
            // Duration is measured from the track's creation to this point's time and is stored as
            // it is, even when not positive.
            val milliseconds = point.creationDate.time - trackEntity.creationDate.time
            val averageSpeed: Float = when (milliseconds > 0L) {
                // Dividing by milliseconds and multiplying by 1000 gives distance per second, so
                // 520 over 260000 ms gives 2.0; a zero or negative span gives 0 and avoids
                // dividing by zero.
                true -> 1000 * distanceFromFirstPositionToLast / milliseconds
                else -> 0f
            }
            val updatedTrack = TrackEntity(trackEntity.id, trackEntity.creationDate, trackEntity.name,
            trackEntity.color, trackEntity.visible, trackEntity.isLive, distance = distanceFromFirstPositionToLast, maxSpeed = maxSpeed, averageSpeed = averageSpeed, duration = milliseconds)
            androidx.room.util.performSuspending(repository.database, false, true, ChangeFlowBlock(repository, updatedTrack, 1))
        }
    }

    /**
     * Appends to each list whose key is in the map; rows for other track ids are skipped, and keys
     * without rows keep their lists unchanged.
     */
    fun loadPointsByTrackIds(db: androidx.sqlite.SQLiteConnection, first: androidx.collection.ArrayMap<String, MutableList<TrackPointEntity>>) {
        val keySet = first.keys
        if (keySet.isEmpty()) {
            return
        }
        // Above 999 keys the map is loaded in parts instead of one statement; 999 is SQLite's
        // long-standing default cap on bound parameters.
        if (first.size > 999) {
            androidx.room.util.recursiveFetchArrayMap(first, true) { loadPointsByTrackIds(db, it) }
            return
        }
        val stringBuilderAppendPlaceholders = StringBuilder("SELECT `id`,`trackId`,`latitude`,`longitude`,`creationDate`,`speed`,`distanceFromLast` FROM `track_points` WHERE `trackId` IN (")
        androidx.room.util.appendPlaceholders(stringBuilderAppendPlaceholders, keySet.size)
        stringBuilderAppendPlaceholders.append(")")
        val simpleSqLiteStatementCompileStatement =
            db.prepare(stringBuilderAppendPlaceholders.toString())

        // SQLite bind indexes start at 1, with one per key in the order the placeholders were
        // appended.
        var iVar = 1
        for (str: String in keySet) {
            simpleSqLiteStatementCompileStatement.bindText(iVar, str)
            iVar++
        }

        try {
            val trackIdIndex:Int = androidx.room.util.getColumnIndex(simpleSqLiteStatementCompileStatement, "trackId")
            // If the trackId column cannot be found, no rows are read, and the finally block still
            // closes the statement.
            if (trackIdIndex == -1) {
                return
            } else {
                while (simpleSqLiteStatementCompileStatement.step()) {
                    val trackPoints: MutableList<TrackPointEntity>? = first.get(simpleSqLiteStatementCompileStatement.getText(trackIdIndex))
                    if (trackPoints != null) {
                        // Columns are read by position, so these indexes must follow the order of
                        // the SELECT list; creationDate comes back as epoch milliseconds, and
                        // speed and distance are read as Double and narrowed to Float.
                        val pointId: String = simpleSqLiteStatementCompileStatement.getText(0)
                        val trackId: String = simpleSqLiteStatementCompileStatement.getText(1)
                        val latitude: Double = simpleSqLiteStatementCompileStatement.getDouble(2)
                        val longitude: Double = simpleSqLiteStatementCompileStatement.getDouble(3)
                        val creationDate: Date = Date(simpleSqLiteStatementCompileStatement.getLong(4))
                        val speed: Float = simpleSqLiteStatementCompileStatement.getDouble(5).toFloat()
                        val distanceFromLast: Float = simpleSqLiteStatementCompileStatement.getDouble(6).toFloat()
                        trackPoints.add(TrackPointEntity(pointId, trackId, latitude, longitude, creationDate, speed, distanceFromLast))
                    }
                }
            }
        } finally {
            simpleSqLiteStatementCompileStatement.close()
        }
    }
}
