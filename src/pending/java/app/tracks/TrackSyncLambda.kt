package app.tracks

import app.map.overlay2.ShowOperationResult
import app.mappers.toEntity
import app.models.Success
import app.tracks2.TransactionBlock

class TrackSyncLambda(
    private val store: TracksViewModel,
    private val name: String,
    private val color: String,
    private val visible: Boolean,
    private val trackId: String,
    private val defaultName: String,
) : suspend (aj.a0_2) -> Unit {
    override suspend fun invoke(appScope: aj.a0_2) {
        val currentValue = store.state3.value
        // With no loaded track nothing is saved and no event is sent.
        if (currentValue != null) {
            val currentTrack = currentValue.track

            val updatedTrackName = when {
                // When the check on name holds, a name derived from defaultName and the track id
                // replaces it.
                xi.k_2.z0(name) -> s3.f_2.b(defaultName, currentTrack.id)
                else -> name
            }

            val updatedTrack = currentTrack.copy(
                name = updatedTrackName,
                color = color,
                isVisible = visible,
            )
            val trackDao = store.repository.localRepository.trackDao
            rk.b_2.i0(trackDao.database, false, true, TransactionBlock(trackDao, updatedTrack.toEntity(), 1))

            // State takes the re-read row, not updatedTrack; a null read keeps the old value.
            val newTrack = store.repository.localRepository.getTrack(store.argTrackId)
            if (newTrack != null) store.state3.value = newTrack
            // Sent even when the re-read returned null.
            store.events.send(ShowOperationResult(Success(Unit), oldName = trackId))
        }
    }
}
