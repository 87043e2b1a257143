/*
 * Runs as a suspend block that saves the edited name, color and visibility of the track held in
 * the view model, then reloads that track and reports success. If no track is loaded, nothing is
 * written and no event is sent.
 */
package app.tracks

import app.map.overlay2.ShowOperationResult
import app.mappers.toEntity
import app.models.Success
import app.tracks2.TransactionBlock
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

class TrackSyncLambda(
    private val store: TracksViewModel,
    private val name: String,
    private val color: String,
    private val visible: Boolean,
    private val trackId: String,
    private val defaultName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(appScope: CoroutineScope) {
        val currentValue = store.track.value
        if (currentValue != null) {
            val currentTrack = currentValue.track

            val updatedTrackName = when {
                // A blank name falls back to defaultName followed by the track id, so "Track " and
                // "42" give "Track 42".
                name.isBlank() -> defaultName + currentTrack.id
                else -> name
            }

            val updatedTrack = currentTrack.copy(
                name = updatedTrackName,
                color = color,
                isVisible = visible,
            )
            val trackDao = store.repository.dataSource.trackDao
            performSuspending(trackDao.database, false, true, TransactionBlock(trackDao, updatedTrack.toEntity(), 1))

            // Reloading after the write makes trackState show the stored row; the lookup uses
            // argTrackId, while the event carries trackId.
            val newTrack = store.repository.dataSource.getTrack(store.argTrackId)
            if (newTrack != null) store.trackState.value = newTrack
            store.events.send(ShowOperationResult(Success(Unit), state = trackId))
        }
    }
}
