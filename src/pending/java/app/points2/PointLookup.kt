package app.points2

import androidx.room.util.performSuspending
import app.db.migrations.Point2
import app.tracks2.WorkDbTask
import ru.obtavia.domain.models.Point

/** The point with this id (WorkDbTask 14's one-row look-up), or null. */
suspend fun PointStore.getById(id: String): Point? =
    (performSuspending(database.database, true, false, WorkDbTask(id, 14)) as Point2?)?.let { PointStore.toModel(it) }
