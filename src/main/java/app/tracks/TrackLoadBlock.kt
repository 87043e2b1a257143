package app.tracks

import kotlinx.coroutines.CoroutineScope

/**
 * The track screen view model's start (formerly MapSuspendLambda kind 7): loads the track of
 * argTrackId with its points into trackState, which stays null when no track has that id.
 */
class TrackLoadBlock(private val viewModel: TracksViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackState.value = viewModel.repository.dataSource.getTrack(viewModel.argTrackId)
    }
}
