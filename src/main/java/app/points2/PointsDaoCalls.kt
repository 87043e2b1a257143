package app.points2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.migrations.CollectionRepositoryAction
import app.db.migrations.Point2
import app.db.migrations.SchemeRepository
import app.models.Folder
import app.region.RegionEntity
import app.region.RegionPointEntity
import app.region.RegionRepository
import app.tracks2.AllTracksQuery
import app.tracks2.ListWriteBlock
import app.tracks2.TrackEntity
import app.tracks2.TrackPointEntity
import app.tracks2.TrackWithPoints
import folders.TrackFolderDao
import kotlinx.coroutines.flow.first
import java.util.Date
import app.tracks2.TrackRepository as TrackDao

/*
 * The calls of the points database's DAO classes that PointsRepository's backup load and save
 * make: whole-table reads, inserts that replace a row with the same id, and whole-table deletes.
 */

/** Every row of points. */
suspend fun SchemeRepository.getPoints(): List<Point2> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM points").use { statement ->
            val points = ArrayList<Point2>()
            while (statement.step()) {
                points.add(readPoint(statement))
            }
            points
        }
    }

private fun readPoint(statement: SQLiteStatement): Point2 {
    fun text(name: String) = statement.getText(getColumnIndexOrThrow(statement, name))
    fun textOrNull(name: String) = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
    return Point2(
        id = text("id"),
        longitude = statement.getDouble(getColumnIndexOrThrow(statement, "longitude")),
        latitude = statement.getDouble(getColumnIndexOrThrow(statement, "latitude")),
        name = text("name"),
        description = text("description"),
        color = text("color"),
        icon = text("icon"),
        creationDate = Date(statement.getLong(getColumnIndexOrThrow(statement, "creationDate"))),
        folderId = textOrNull("folderId"),
        isVisible = statement.getLong(getColumnIndexOrThrow(statement, "visible")) != 0L,
        imagePath = textOrNull("imagePath"),
    )
}

/** The photo paths of the points that have one. */
suspend fun SchemeRepository.getPhotos(): List<String> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT imagePath FROM points WHERE imagePath IS NOT NULL").use { statement ->
            val paths = ArrayList<String>()
            while (statement.step()) {
                paths.add(statement.getText(0))
            }
            paths
        }
    }

/** Inserts the points, replacing rows with the same id. */
suspend fun SchemeRepository.upsertAll(points: List<Point2>) {
    performSuspending(database, false, true, CollectionRepositoryAction(this, ArrayList(points), 0))
}

/** Every folder. */
suspend fun TrackFolderDao.getFolders(): List<Folder> = observeFolders().first()

/** Inserts the folders, replacing rows with the same id. */
suspend fun TrackFolderDao.createOrUpdateAll(folders: List<Folder>) {
    performSuspending(database, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `folders` (`id`,`name`,`icon`,`visible`,`color`) VALUES (?,?,?,?,?)").use { statement ->
            for (folder in folders) {
                statement.bindText(1, folder.id)
                statement.bindText(2, folder.name)
                statement.bindText(3, folder.icon)
                statement.bindLong(4, if (folder.visible) 1L else 0L)
                statement.bindText(5, folder.color)
                statement.step()
                statement.reset()
            }
        }
    }
}

/** The tracks that are not being recorded, with their points. */
@Suppress("UNCHECKED_CAST")
suspend fun TrackDao.getTracks(): List<TrackWithPoints> =
    performSuspending(database, true, true, AllTracksQuery(this, 0)) as List<TrackWithPoints>

/** Inserts the tracks rows, replacing rows with the same id. */
suspend fun TrackDao.createOrUpdateAll(tracks: List<TrackEntity>) {
    performSuspending(database, false, true, ListWriteBlock(this, ArrayList(tracks), 1))
}

/** Inserts the track_points rows, replacing rows with the same id. */
suspend fun TrackDao.createOrUpdatePointsAll(points: List<TrackPointEntity>) {
    performSuspending(database, false, true, ListWriteBlock(this, ArrayList(points), 0))
}

/** Every region, without its points. */
suspend fun RegionRepository.getRegions(): List<RegionEntity> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM regions").use { statement ->
            val regions = ArrayList<RegionEntity>()
            while (statement.step()) {
                regions.add(
                    RegionEntity(
                        statement.getText(getColumnIndexOrThrow(statement, "id")),
                        Date(statement.getLong(getColumnIndexOrThrow(statement, "creationDate"))),
                        statement.getText(getColumnIndexOrThrow(statement, "name")),
                        statement.getText(getColumnIndexOrThrow(statement, "color")),
                    )
                )
            }
            regions
        }
    }

/** Every region point. */
suspend fun RegionRepository.getRegionPoints(): List<RegionPointEntity> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM region_points").use { statement ->
            val points = ArrayList<RegionPointEntity>()
            while (statement.step()) {
                points.add(
                    RegionPointEntity(
                        statement.getText(getColumnIndexOrThrow(statement, "id")),
                        statement.getText(getColumnIndexOrThrow(statement, "regionId")),
                        statement.getDouble(getColumnIndexOrThrow(statement, "latitude")),
                        statement.getDouble(getColumnIndexOrThrow(statement, "longitude")),
                        Date(statement.getLong(getColumnIndexOrThrow(statement, "creationDate"))),
                    )
                )
            }
            points
        }
    }

/** Inserts the regions rows, replacing rows with the same id. */
suspend fun RegionRepository.createOrUpdateRegions(regions: List<RegionEntity>) {
    performSuspending(database, false, true) { connection -> regionReplaceAdapter.insert(connection, regions) }
}

/** Inserts the region_points rows, replacing rows with the same id. */
suspend fun RegionRepository.insertOrUpdateRegionPoints(points: List<RegionPointEntity>) {
    performSuspending(database, false, true) { connection -> pointAdapter.insert(connection, points) }
}

/** Deletes every point. */
suspend fun SchemeRepository.deleteAll() = deleteRows(database, "DELETE FROM points")

/** Deletes every track; their track_points rows go with them. */
suspend fun TrackDao.deleteAll() = deleteRows(database, "DELETE FROM tracks")

/** Deletes every folder. */
suspend fun TrackFolderDao.deleteAll() = deleteRows(database, "DELETE FROM folders")

/** Deletes every region; their region_points rows go with them. */
suspend fun RegionRepository.deleteAll() = deleteRows(database, "DELETE FROM regions")

private suspend fun deleteRows(database: androidx.room.RoomDatabase, sql: String) {
    performSuspending(database, false, true) { connection ->
        connection.prepare(sql).use { it.step() }
    }
}
