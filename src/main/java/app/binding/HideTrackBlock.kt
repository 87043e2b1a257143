package app.binding

import app.models.TrackWithPoints
import app.network.updateTrack
import kotlinx.coroutines.CoroutineScope

/**
 * The track sheet's hide button (formerly MapSuspendLambda kind 15): stores the track as not
 * visible, so the map no longer draws it.
 */
class HideTrackBlock(
    private val viewModel: RegionMapViewModel,
    private val track: TrackWithPoints,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repo.updateTrack(track.track.copy(isVisible = false))
    }
}
