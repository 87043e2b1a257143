package app.points2

import app.callbacks.CallbackDispatcher
import app.common.GrpcUtils
import app.models.BoundingBox
import app.observe.ConstructorSubtitleKt
import app.pipeline.FlowOps
import app.shared.PrimitiveDecoder
import androidx.room.util.appendPlaceholders
import app.tracks2.AllTracksQuery
import app.tracks2.TrackBounds
import app.tracks2.TrackLookupQuery
import app.tracks2.TrackWithPoints
import app.tracks2.WorkDbTask
import app.tracks2.TrackRepository as TrackRepositoryDb
import androidx.room.util.performSuspending
import app.ui3.LaunchedFlow

class TrackRepository(val source: TrackRepositoryDb) {
    /**
     * Both flows watch track_points and tracks, so a write to either table makes each flow emit
     * again.
     */
    val trackPointsFlow = LaunchedFlow(
        FlowOps.wrap(
            ConstructorSubtitleKt.observeTables(source.database, true, arrayOf("track_points", "tracks"), AllTracksQuery(source, 3))
        ),
        18
    )
    val tracksFlow = LaunchedFlow(
        FlowOps.wrap(
            ConstructorSubtitleKt.observeTables(source.database, true, arrayOf("track_points", "tracks"), AllTracksQuery(source, 2))
        ),
        19
    )

    suspend fun deleteTrackPoints(arrayList: ArrayList<Long>) {
        // One DELETE statement per chunk of 900 ids.
        for (chunk in arrayList.chunked(900)) {
            val builder = GrpcUtils.newBuilder("DELETE FROM track_points WHERE id IN (")
            // The placeholder count must equal chunk.size, because chunk supplies the bound
            // values.
            appendPlaceholders(builder, chunk.size)
            val string = builder.append(")").toString()
            performSuspending(source.database, false, true, CallbackDispatcher(3, string, chunk))
        }
    }

    /**
     * Returns null when no track matches str.
     */
    suspend fun getTrack(str: String) =
        (performSuspending(source.database, true, true, TrackLookupQuery(str, source, 1)) as TrackWithPoints?)
            ?.let { PrimitiveDecoder.toPackageModel(it) }

    /**
     * An unknown id gives a box with all four edges at 0.0, not null.
     */
    suspend fun getTrackBounds(str: String): BoundingBox {
        val trackBounds = performSuspending(source.database, true, false, WorkDbTask(str, 0)) as TrackBounds?
        return BoundingBox(
            trackBounds?.north ?: 0.0,
            trackBounds?.south ?: 0.0,
            trackBounds?.west ?: 0.0,
            trackBounds?.east ?: 0.0
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTrackPoints() =
        (performSuspending(source.database, true, true, AllTracksQuery(source, 1)) as Iterable<TrackWithPoints>)
            .map { PrimitiveDecoder.toPackageModel(it) }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTracks() =
        (performSuspending(source.database, true, true, AllTracksQuery(source, 0)) as Iterable<TrackWithPoints>)
            .map { PrimitiveDecoder.toPackageModel(it) }
}
