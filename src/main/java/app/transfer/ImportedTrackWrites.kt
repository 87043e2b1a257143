package app.transfer

import app.models.TrackPoint
import app.network.LocalRepositoryHelper
import app.points2.createOrUpdatePointsAll
import app.tracks2.TrackPointEntity

/*
 * The writes of an imported track that the operation log's collector makes on the tracks helper
 * beside its clearPending (which stores the track's row).
 */

/** Stores the imported track's points (track_points rows, replacing rows with the same id). */
suspend fun LocalRepositoryHelper.insertPoints(points: List<*>) {
    dataSource.trackDao.createOrUpdatePointsAll(
        points.map { it as TrackPoint }.map { TrackPointEntity(it.id, it.trackId, it.latitude, it.longitude, it.creationDate, it.speed, it.distanceFromLast) }
    )
}
