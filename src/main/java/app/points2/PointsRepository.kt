/*
 * Converts the points database to and from a BackupPayload. load reads every point, folder, track
 * with its points, region, region point and the photo path list through the database's DAOs, and
 * maps each row to its backup record. save maps those records back to entities and writes them
 * through the same DAOs. Both directions convert between java.util.Date and
 * kotlinx.datetime.Instant through epoch milliseconds, lowercase colors and icons on export and
 * uppercase them on import. The companion holds the record-to-entity mappers used by save and a
 * refresh extension that empties each DAO.
 */
package app.points2

import app.backup.BackupFolder
import app.backup.BackupPayload
import app.backup.BackupPoint
import app.backup.BackupRegion
import app.backup.BackupRegionPoint
import app.backup.BackupTrack
import app.backup.BackupTrackPoint
import app.models.Folder
import app.db.migrations.Point2
import app.region.RegionEntity
import app.region.RegionPointEntity
import ru.obtavia.db.points.PointsDatabase
import app.tracks2.TrackEntity
import app.tracks2.TrackPointEntity
import java.util.Date

class PointsRepository(val database: PointsDatabase) {

    /**
     * Tracks arrive with their points attached (trackEntity plus list), while region points come
     * from a separate call as one list that is not grouped by region.
     */
    suspend fun load(): BackupPayload {
        val pointDao = database.getPointDao()
        val points = pointDao.getPoints()

        val folderDao = database.getFolderDao()
        val folders = folderDao.getFolders()

        val trackPointDao = database.getTrackDao()
        val tracks = trackPointDao.getTracks()

        val regionDao = database.getRegionDao()
        val regions = regionDao.getRegions()
        val regionPoints = regionDao.getRegionPoints()

        // Point images keep only the text after the last slash, so '/files/photos/a.jpg' becomes
        // 'a.jpg', a path with no slash is kept whole, and a null path stays null. Colors and
        // icons are lowercased, so 'RED' becomes 'red', and each Date becomes an Instant with the
        // same millisecond count. Track points from all tracks are flattened into one list, each
        // keeping its trackId. images carries the full stored paths from getPhotos, which save
        // uses to turn the bare names back into paths.
        return BackupPayload(
            points = points.map { point ->
                BackupPoint(
                    id = point.id,
                    latitude = point.latitude,
                    longitude = point.longitude,
                    name = point.name,
                    description = point.description,
                    color = point.color.lowercase(),
                    icon = point.icon.lowercase(),
                    date = kotlinx.datetime.Instant.fromEpochMilliseconds(point.creationDate.time),
                    folderId = point.folderId,
                    visible = point.isVisible,
                    image = point.imagePath?.substringAfterLast('/'),
                )
            },
            folders = folders.map { folder ->
                BackupFolder(
                    id = folder.id,
                    name = folder.name,
                    color = folder.color.lowercase(),
                    icon = folder.icon.lowercase(),
                    visible = folder.visible
                )
            },
            tracks = tracks.map { track ->
                BackupTrack(
                    id = track.trackEntity.id,
                    name = track.trackEntity.name,
                    date = kotlinx.datetime.Instant.fromEpochMilliseconds(track.trackEntity.creationDate.time),
                    color = track.trackEntity.color.lowercase(),
                    visible = track.trackEntity.visible,
                    distance = track.trackEntity.distance,
                    maxSpeed = track.trackEntity.maxSpeed,
                    averageSpeed = track.trackEntity.averageSpeed,
                    duration = track.trackEntity.duration
                )
            },
            trackPoints = tracks.flatMap { track ->
                (track.list as List<TrackPointEntity>).map { point ->
                    BackupTrackPoint(
                        id = point.id,
                        trackId = point.trackId,
                        latitude = point.longitude,
                        longitude = point.latitude,
                        date = kotlinx.datetime.Instant.fromEpochMilliseconds(point.creationDate.time)
                    )
                }
            },
            regions = regions.map { region ->
                BackupRegion(
                    id = region.id,
                    date = kotlinx.datetime.Instant.fromEpochMilliseconds(region.creationDate.time),
                    name = region.name,
                    color = region.color.lowercase()
                )
            },
            regionPoints = regionPoints.map { point ->
                BackupRegionPoint(
                    id = point.id,
                    regionId = point.regionId,
                    latitude = point.latitude,
                    longitude = point.longitude,
                    date = kotlinx.datetime.Instant.fromEpochMilliseconds(point.creationDate.time)
                )
            },
            images = database.getPointDao().getPhotos(),
        )
    }

    /**
     * Writes in the order folders, points, tracks, track points, regions, region points, so each
     * list that others refer to by id (folderId, trackId, regionId) is written before the rows
     * that carry that id. Nothing is deleted first; clearing is done separately by refresh.
     */
    suspend fun save(payload: BackupPayload) {
        val folderDao = database.getFolderDao()
        folderDao.createOrUpdateAll(payload.folders.map { folder -> folder.toPointEntity() })

        val pointDao = database.getPointDao()
        pointDao.upsertAll(payload.points.map { point -> point.toPointRecord(payload.images) })

        val trackPointDao = database.getTrackDao()
        trackPointDao.createOrUpdateAll(payload.tracks.map { track -> track.toFolderEntity() })
        // Track points are restored with speed and distanceFromLast set to 0 because the backup
        // does not carry them.
        trackPointDao.createOrUpdatePointsAll(payload.trackPoints.map { trackPoint ->
            TrackPointEntity(
                id = trackPoint.id,
                trackId = trackPoint.trackId,
                latitude = trackPoint.longitude,
                longitude = trackPoint.latitude,
                creationDate = Date(trackPoint.date.toEpochMilliseconds()),
                speed = 0f,
                distanceFromLast = 0f,
            )
        })

        val regionDao = database.getRegionDao()
        // Region records pass through toDetailEntity, and region points are built inline with the
        // same epoch-millisecond date conversion.
        regionDao.createOrUpdateRegions(payload.regions.map { region -> region.toDetailEntity() })
        regionDao.insertOrUpdateRegionPoints(payload.regionPoints.map { point ->
            RegionPointEntity(
                id = point.id,
                regionId = point.regionId,
                latitude = point.latitude,
                longitude = point.longitude,
                creationDate = Date(point.date.toEpochMilliseconds())
            )
        })
    }

    /**
     * refresh is an extension on PointsRepository declared in the companion, so code outside the
     * class must import it from the companion before calling it on an instance.
     */
    companion object {
        // Removes all points, tracks, folders and regions from the database.
        suspend fun PointsRepository.refresh() {
            // Each deleteAll is a separate suspending call run in sequence, so if one throws, the
            // tables cleared before it stay empty and the later ones are left untouched.
            val pointDao = database.getPointDao()
            pointDao.deleteAll()

            val trackPointDao = database.getTrackDao()
            trackPointDao.deleteAll()

            val folderDao = database.getFolderDao()
            folderDao.deleteAll()

            val regionDao = database.getRegionDao()
            regionDao.deleteAll()
        }

        /**
         * Icon and color go back to upper case, so a backup color 'red' is stored as 'RED',
         * matching the lowercasing done in load.
         */
        fun BackupFolder.toPointEntity() = Folder(
            id = id,
            name = name,
            icon = icon.uppercase(),
            color = color.uppercase(),
            visible = visible
        )

        /**
         * The image name is matched to the first entry in images that ends with it: with images
         * ['/p/a.jpg', '/p/b.jpg'] and image 'b.jpg', imagePath becomes '/p/b.jpg'. No match, or a
         * null image, gives a null imagePath.
         */
        fun BackupPoint.toPointRecord(images: List<String>) = Point2(
            id = id,
            longitude = longitude,
            latitude = latitude,
            creationDate = Date(date.toEpochMilliseconds()),
            description = description,
            name = name,
            folderId = folderId,
            color = color.uppercase(),
            isVisible = visible,
            icon = icon.uppercase(),
            imagePath = image?.let { photo ->
                images.find { it.endsWith(photo) }
            }
        )

        /**
         * Imported tracks are never live (being recorded), whatever their state was when exported.
         */
        fun BackupTrack.toFolderEntity() = TrackEntity(
            id = id,
            creationDate = Date(date.toEpochMilliseconds()),
            name = name,
            color = color.uppercase(),
            visible = visible,
            isLive = false,
            distance = distance,
            maxSpeed = maxSpeed,
            averageSpeed = averageSpeed,
            duration = duration,
        )

        /**
         * Uses the same epoch-millisecond and upper-case conversions as the other mappers; region
         * points are not attached here.
         */
        fun BackupRegion.toDetailEntity() = RegionEntity(
            id = id,
            creationDate = Date(date.toEpochMilliseconds()),
            name = name,
            color = color.uppercase()
        )
    }
}
