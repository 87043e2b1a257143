package app.binding

import app.models.TrackWithPoints
import app.network.updateTrack
import kotlinx.coroutines.CoroutineScope

/**
 * The track sheet's activity result (FragmentCallback kind 0, run on IO in the view model's scope,
 * formerly SuspendAction kind 7): whatever the chooser returned, the sheet's track is stored again
 * over its row, as the track screen does once its share chooser returns. With no track loaded
 * nothing is written.
 */
class TrackSharedTask(private val viewModel: RegionMapViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val track = viewModel.regionState.value as TrackWithPoints? ?: return
        viewModel.repo.updateTrack(track.track)
    }
}
