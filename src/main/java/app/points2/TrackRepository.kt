/*
 * Wraps the track DAO with suspend queries and two observable streams over the tracks and
 * track_points tables. Both streams re-run their query whenever either table changes. Conflate
 * drops intermediate results, so a slow collector sees only the newest one. One-shot reads go
 * through performSuspending in read mode and map the DAO's TrackWithPoints rows to models, while
 * deletion builds its SQL at run time.
 */
package app.points2

import app.callbacks.CallbackDispatcher
import app.models.BoundingBox
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.conflate
import app.mappers.toModel
import androidx.room.util.appendPlaceholders
import app.tracks2.AllTracksQuery
import app.tracks2.TrackBounds
import app.tracks2.TrackLookupQuery
import app.tracks2.TrackWithPoints
import app.tracks2.WorkDbTask
import app.tracks2.TrackRepository as TrackRepositoryDb
import androidx.room.util.performSuspending
import app.ui3.LaunchedFlow

class TrackRepository(val trackDao: TrackRepositoryDb) {
    val trackPointsFlow = LaunchedFlow(
        createFlow(
            trackDao.database, true, arrayOf("track_points", "tracks"), AllTracksQuery(trackDao, 3)
        ).conflate(),
        18
    )
    val tracksFlow = LaunchedFlow(
        createFlow(
            trackDao.database, true, arrayOf("track_points", "tracks"), AllTracksQuery(trackDao, 2)
        ).conflate(),
        19
    )

    suspend fun deleteTrackPoints(arrayList: ArrayList<String>) {
        // One DELETE statement per chunk of 900 ids.
        for (chunk in arrayList.chunked(900)) {
            val builder = StringBuilder("DELETE FROM track_points WHERE id IN (")
            // appendPlaceholders adds one bound parameter per id, so each chunk stays below
            // SQLite's default limit of 999 parameters. For 2000 ids this runs three statements of
            // 900, 900 and 200 ids, and an empty list runs none.
            appendPlaceholders(builder, chunk.size)
            val string = builder.append(")").toString()
            performSuspending(trackDao.database, false, true, CallbackDispatcher(3, string, chunk))
        }
    }

    /**
     * Returns null when the lookup finds no track; otherwise the track row with its points is
     * mapped to a model.
     */
    suspend fun getTrack(str: String) =
        (performSuspending(trackDao.database, true, true, TrackLookupQuery(str, trackDao, 1)) as TrackWithPoints?)
            ?.let { it.toModel() }

    suspend fun getTrackBounds(str: String): BoundingBox {
        // Unlike the other reads this runs without a transaction, and a missing result yields a
        // bounding box with every edge at 0.0.
        val trackBounds = performSuspending(trackDao.database, true, false, WorkDbTask(str, 0)) as TrackBounds?
        return BoundingBox(
            trackBounds?.north ?: 0.0,
            trackBounds?.south ?: 0.0,
            trackBounds?.west ?: 0.0,
            trackBounds?.east ?: 0.0
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTrackPoints() =
        (performSuspending(trackDao.database, true, true, AllTracksQuery(trackDao, 1)) as Iterable<TrackWithPoints>)
            .map { it.toModel() }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTracks() =
        (performSuspending(trackDao.database, true, true, AllTracksQuery(trackDao, 0)) as Iterable<TrackWithPoints>)
            .map { it.toModel() }
}
