package app.points

import kotlinx.coroutines.CoroutineScope
import ru.obtavia.domain.models.Point

/**
 * Moves the points dropped onto a folder row into that folder (PointsDragListener): each point is
 * saved with [folderId], one by one in list order, so a failure partway leaves the earlier points
 * moved.
 */
class PointsMoveCoroutine(
    private val items: List<Point>,
    private val viewModel: TrackPointsViewModel,
    private val folderId: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        items.forEach { point ->
            viewModel.updatePoint(point.copy(folderId = folderId))
        }
    }
}
