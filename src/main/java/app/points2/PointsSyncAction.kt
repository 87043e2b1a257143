/*
 * Restores a backup payload into the local database. After refreshing the repository, it maps each
 * payload collection to entities and writes folders, points, tracks, track points, regions and
 * region points in that order. Each write after the folders goes through performSuspending as its
 * own write transaction, so a failure partway through leaves the earlier collections stored.
 * Tracks are written before the track points that carry a trackId, and regions before the region
 * points that carry a regionId.
 */
package app.points2

import app.backup.BackupPayload
import app.db.migrations.CollectionRepositoryAction
import app.region.RegionPointEntity
import app.tracks2.ListWriteBlock
import app.tracks2.TrackPointEntity
import androidx.room.util.performSuspending
import java.util.Date

class PointsSyncAction(
    private val repository: PointsRepository,
    private val request: BackupPayload
) {
    suspend operator fun invoke(): Unit = with(PointsRepository) {
        val db = repository.database
        repository.refresh()

        val trackDao = db.getFolderDao()
        val folders = request.folders.map { it.toPointEntity() }
        trackDao.createOrUpdateAll(folders)

        val pointDao = db.getPointDao()
        val pointRecords = request.points.mapTo(ArrayList()) { it.toPointRecord(request.images) }
        // Writes every point record in one non-read-only transaction on the point DAO's database.
        performSuspending(pointDao.database, false, true, CollectionRepositoryAction(
            pointDao,
            pointRecords,
            0
        ))

        val paletteDao = db.getTrackDao()
        val tracks = request.tracks.mapTo(ArrayList()) { it.toFolderEntity() }
        performSuspending(paletteDao.database, false, true, ListWriteBlock(paletteDao, tracks, 1))

        val trackPoints = request.trackPoints.mapTo(ArrayList()) {
            // The backup date becomes a Date through its epoch milliseconds, and the two trailing
            // float fields are fixed at 0.0f for every restored point.
            TrackPointEntity(it.id, it.trackId, it.longitude, it.latitude, Date(it.date.toEpochMillis()), 0.0f, 0.0f)
        }
        performSuspending(paletteDao.database, false, true, ListWriteBlock(paletteDao, trackPoints, 0))

        val regionDao = db.getRegionDao()
        val regions = request.regions.map { it.toDetailEntity() }
        performSuspending(regionDao.database, false, true) { regionDao.regionReplaceAdapter.insertAndReturnIdsList(it, regions) }

        val regionPoints = request.regionPoints.map { point ->
            val id = point.id
            val regionId = point.regionId
            val latitude = point.latitude
            val longitude = point.longitude
            // Each region point's date takes the same epoch-millisecond path into a Date as the
            // track points above.
            val date = Date(point.date.toEpochMillis())
            RegionPointEntity(id, regionId, latitude, longitude, date)
        }

        performSuspending(regionDao.database, false, true) { regionDao.pointAdapter.insertAndReturnIdsList(it, regionPoints) }
    }
}
