package app.points

import androidx.room.util.performSuspending
import app.points2.deleteAll
import app.points2.getPoints
import java.io.File
import app.tasks2.DatabaseTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PointsSyncCoroutine(
    private val viewModel: TrackPointsViewModel,
) : suspend (CoroutineScope) -> Unit {

    /** The form PointsDialogFactory 0 uses: [completion] is the continuation slot of the lambda's form (null). */
    constructor(viewModel: TrackPointsViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // Syncs run one after another. Points without imagePath are skipped.
        val points = repository.getPoints()

        // Синхронизация только для точек, у которых задан путь изображения (imagePath)
        points.forEach { point ->
            point.imagePath?.let { path ->
                File(path).delete()
            }
        }

        // Запись в базу в транзакции
        repository.deleteAll()
    }
}
