package app.auth2

import app.network.edit
import app.models.Failure2 as Failure
import app.models.ForbiddenException
import app.models.ApiResult as Result
import app.models.Success
import app.storage.PrefsWriteLambda
import app.storage.SecureTokenStorage
import location.TrackStorage

/** Token source backed by [SecureTokenStorage]. */
public class TokenRefresher(private val store: SecureTokenStorage) : TrackStorage {
    override suspend fun saveTrack(token: String) {
        // The passed token is not used; the store runs its own update.
        store.storage.edit(PrefsWriteLambda(null, store, null, 8))
    }

    override suspend fun fetchTracks(): Result<String> {
        // A missing key yields Failure; nothing is refreshed here.
        val access = store.readFirst(SecureTokenStorage.YANDEX_OAUTH_TOKEN_KEY)
        return access?.let { Success(it) } ?: Failure(ForbiddenException(""))
    }
}
