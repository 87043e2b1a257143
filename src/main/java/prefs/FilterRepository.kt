package prefs

import app.network.LocalRepositoryHelper

/**
 * Deletes tracks for the track screen (TracksViewModel.filter): removes the row of a track id from
 * the tracks table.
 */
class FilterRepository(private val tracks: LocalRepositoryHelper) {

    /** The number of tracks deleted (1), or null when no track has [id]. */
    suspend fun deleteTrack(id: String): Int? =
        (tracks.removeSource(id) as Int).takeIf { it > 0 }
}
