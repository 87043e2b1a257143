package app.points2

import androidx.room.util.performSuspending
import app.db.migrations.DetailRepositoryAction
import app.db.migrations.Point2
import app.db.migrations.SchemeRepository
import app.tracks2.WorkDbTask
import app.waterways.db.WaterwayQuery
import ru.obtavia.domain.models.Point

/**
 * The points of the points database: [database] holds the database and its table helpers.
 */
class PointStore(val database: SchemeRepository) {

    /** Inserts the point, replacing a row with the same id. */
    suspend fun save(point: Point) {
        performSuspending(database.database, false, true, DetailRepositoryAction(database, toEntity(point), 0))
    }

    /** Every point. */
    suspend fun getAll(): List<Point> = database.getPoints().map { toModel(it) }

    /** The point stored at exactly these coordinates, or null. */
    suspend fun findNearby(latitude: Double, longitude: Double): Point? =
        (performSuspending(database.database, true, false, WaterwayQuery(latitude, longitude, database)) as Point2?)
            ?.let { toModel(it) }

    /** The point with this id (WorkDbTask 14's one-row look-up), or null. */
    suspend fun getById(id: String): Point? =
        (performSuspending(database.database, true, false, WorkDbTask(id, 14)) as Point2?)?.let { toModel(it) }

    /** Deletes the point with this id (WorkDbTask 17); true when there was one. */
    suspend fun delete(id: String): Boolean =
        (performSuspending(database.database, false, true, WorkDbTask(id, 17)) as Int) > 0

    companion object {
        @JvmStatic
        fun toEntity(point: Point) = Point2(
            point.id, point.longitude, point.latitude, point.name, point.description, point.color, point.icon,
            point.creationDate, point.folderId, point.visible, point.imagePath,
        )

        @JvmStatic
        fun toModel(entity: Point2) = Point(
            entity.id, entity.longitude, entity.latitude, entity.name, entity.description, entity.color, entity.icon,
            entity.creationDate, entity.folderId, entity.isVisible, entity.imagePath,
        )
    }
}
