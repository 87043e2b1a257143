package app.network

import androidx.room.util.performSuspending
import app.mappers.toEntity
import app.models.Track
import app.tracks2.TransactionBlock

/**
 * Writes [track] over its stored row (TransactionBlock's update kind, in a write transaction), as
 * the track screens store a changed name, colour or visibility.
 */
suspend fun LocalRepositoryHelper.updateTrack(track: Track) {
    val dao = dataSource.trackDao
    performSuspending(dao.database, false, true, TransactionBlock(dao, track.toEntity(), 1))
}
