package app.spay

import app.points.TrackPointsViewModel
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.domain.models.Point

/**
 * Flips a point's visibility from the points list's action mode (formerly DispatchSuspendLambda
 * kind 22): a copy with the flag flipped is stored; the given point is not changed.
 */
class PointVisibilityToggle(
    private val viewModel: TrackPointsViewModel,
    private val point: Point,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatePoint(point.copy(visible = !point.visible))
    }
}
