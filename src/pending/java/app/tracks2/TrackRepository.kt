package app.tracks2

import app.callbacks.CallbackDispatcher

import java.util.Date

class TrackRepository(val database: androidx.room.RoomDatabase) {
    val pointQuery = RepositoryQuery(this, 2)
    val pointUpdater = RepositoryQuery(this, 1)
    val pointInserter = RepositoryQuery(this, 0)
    val pointDeleter = RepositoryQuery(this, 3)
    val trackAdapter = RepositoryAdapter(this, 0)

    companion object {
        // Does nothing when no track has point.trackId. Otherwise distance, maxSpeed, averageSpeed
        // and duration are updated from the stored totals.
        suspend fun saveTrackPoint(repository: TrackRepository, point: TrackPointEntity) {
            val trackEntity = androidx.room.util.performSuspending(repository.database, true, false,
                WorkDbTask(point.trackId, 1, repository))
            if (trackEntity == null) {
                return
            }
            androidx.room.util.performSuspending(repository.database, false, true, CallbackDispatcher(4, repository, point))
            val distanceFromFirstPositionToLast = trackEntity.distance + point.distanceFromLast
            val maxSpeed = if (point.speed > trackEntity.maxSpeed) point.speed else trackEntity.maxSpeed
            // Duration runs from the track's creation date to this point's creation date.
            val milliseconds = point.creationDate.time - trackEntity.creationDate.time
            // Example: 500 over 100000 ms gives 1000 * 500 / 100000 = 5 per second. Zero or
            // negative elapsed time yields 0 instead of Infinity or NaN.
            val averageSpeed: Float = when (milliseconds > 0L) {
                true -> 1000 * distanceFromFirstPositionToLast / milliseconds
                else -> 0f
            }
            val updatedTrack = TrackEntity(trackEntity.id, trackEntity.creationDate, trackEntity.name,
            trackEntity.color, trackEntity.visible, trackEntity.isLive, distance = distanceFromFirstPositionToLast, maxSpeed = maxSpeed, averageSpeed = averageSpeed, duration = milliseconds)
            androidx.room.util.performSuspending(repository.database, false, true, TransactionBlock(repository, updatedTrack, 1))
        }
    }

    /**
     * Fills each key's list with its points; an empty key set returns at once.
     */
    fun loadPointsByTrackIds(db: androidx.sqlite.SQLiteConnection, first: androidx.collection.ArrayMap<String, MutableList<TrackPointEntity>>) {
        val keySet = first.keys
        if (keySet.isEmpty()) {
            return
        }
        // Above 999 keys the work goes to t6.d0_2.T instead of one statement; 999 is SQLite's
        // long-standing default cap on bound parameters.
        if (first.size > 999) {
            t6.d0_2.T(first, CallbackDispatcher(2, this, db))
            return
        }
        val stringBuilderAppendPlaceholders = StringBuilder("SELECT `id`,`trackId`,`latitude`,`longitude`,`creationDate`,`speed`,`distanceFromLast` FROM `track_points` WHERE `trackId` IN (")
        androidx.room.util.appendPlaceholders(stringBuilderAppendPlaceholders, keySet.size)
        stringBuilderAppendPlaceholders.append(")")
        val simpleSqLiteStatementCompileStatement =
            db.G(stringBuilderAppendPlaceholders.toString())

        // Bind indices start at 1 and follow the same keySet order as the placeholders.
        var iVar = 1
        for (str: String in keySet) {
            simpleSqLiteStatementCompileStatement.r(iVar, str)
            iVar++
        }

        try {
            val trackIdIndex:Int = z6.b_2.a(simpleSqLiteStatementCompileStatement, "trackId")
            // With no trackId column nothing is added; the statement is still closed.
            if (trackIdIndex == -1) {
                return
            } else {
                while (simpleSqLiteStatementCompileStatement.F()) {
                    // Rows whose trackId is not a key are skipped; column indices 0 to 6 follow
                    // the SELECT list.
                    val trackPoints: MutableList<TrackPointEntity>? = first.get(simpleSqLiteStatementCompileStatement.y(trackIdIndex))
                    if (trackPoints != null) {
                        val pointId: String = simpleSqLiteStatementCompileStatement.y(0)
                        val trackId: String = simpleSqLiteStatementCompileStatement.y(1)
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
            // Runs on the early return and on exceptions too.
            simpleSqLiteStatementCompileStatement.close()
        }
    }
}
