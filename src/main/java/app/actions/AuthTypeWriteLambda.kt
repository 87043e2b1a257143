package app.actions

import androidx.datastore.preferences.core.MutablePreferences
import app.storage.SecureTokenStorage
import kotlin.coroutines.Continuation

/**
 * A DataStore edit block that stores the sign-in type as its AuthType ordinal, in text under the
 * auth_type key (read back by LaunchedFlow kinds 15 and 16). [completion] is the continuation slot
 * of the lambda's form; callers pass null.
 */
class AuthTypeWriteLambda(
    val ordinal: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SecureTokenStorage.AUTH_TYPE_KEY] = ordinal.toString()
    }
}
