package app.tracks

import app.models.Track
import app.network.updateTrack
import kotlinx.coroutines.CoroutineScope

/**
 * The track list's visibility switch of a row (formerly MapSuspendLambda kind 8): stores [track]
 * with its visibility flipped; the list's flow then shows the change.
 */
class ToggleTrackVisibilityBlock(
    private val viewModel: TrackListViewModel,
    private val track: Track,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackRepo.updateTrack(track.copy(isVisible = !track.isVisible))
    }
}
