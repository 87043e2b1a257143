package location

import app.models.ApiResult

/**
 * A drive's token source, looked up by the drive's name: [fetchTracks] gives the access token (or
 * a failure when there is none) and [saveTrack] clears the given token.
 */
interface TrackStorage {
    suspend fun saveTrack(token: String)

    suspend fun fetchTracks(): ApiResult<String>
}
