package app.network

import app.db.migrations.DetailRepositoryAction
import app.models.AppEventBase
import app.models.DuplicateException
import app.models.Failure2
import app.models.Success
import app.points2.PointStore
import androidx.room.util.performSuspending
import ru.obtavia.domain.models.Point

class PointRepository(val store: PointStore) {
    suspend fun savePoint(point: Point) = store.save(point)

    /**
     * Fails with a DuplicateException naming both points when one already exists nearby; otherwise
     * saves and returns Success(Unit).
     */
    suspend fun updatePoint(point: Point, folderId: String?): AppEventBase {
        // A point already stored at the same coordinates is reported as a duplicate.
        val existing = store.findNearby(point.latitude, point.longitude)
        if (existing != null) {
            return Failure2(error = DuplicateException(point.name, existing.name))
        }
        // The copy is saved into the folder folderId, hidden.
        store.save(point.copy(folderId = folderId, visible = false))
        return Success(Unit)
    }

    suspend fun syncPoint(point: Point) {
        val repository = store.database
        val entity = PointStore.toEntity(point)
        performSuspending(repository.database, false, true, DetailRepositoryAction(repository, entity, 1))
    }
}
