package app.storage

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * A DataStore edit block that writes [value] as plain text. Kind 0: the login key. [completion]
 * is the continuation slot of the lambda's form; callers pass null.
 */
class StringWriteLambda(
    val value: String,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        when (kind) {
            0 -> preferences[SecureTokenStorage.LOGIN_KEY] = value
            else -> throw IllegalStateException("StringWriteLambda kind $kind is not in the build")
        }
    }
}
