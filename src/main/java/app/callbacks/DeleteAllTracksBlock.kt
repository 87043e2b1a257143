package app.callbacks

import app.points2.deleteAll
import app.tracks.TrackListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The block the track list runs when the user confirms "delete all tracks" (formerly SuspendBlock
 * kind 5): deletes every track, and with them their points, in one write transaction.
 */
class DeleteAllTracksBlock(private val viewModel: TrackListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackRepo.dataSource.trackDao.deleteAll()
    }
}
