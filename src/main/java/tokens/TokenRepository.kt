package tokens

import app.models.Success
import app.network.ApiClient
import app.network.AuthRepository
import app.network.PreferencesStore
import app.repository.PaletteRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the device's FCM token to the server for the signed-in user. Callers launch [saveToken] in
 * [scope] (PushNotificationService.onNewToken, and CallbackDispatcher 5 at most every 30 days).
 */
class TokenRepository(
    val scope: CoroutineScope,
    val tokenProvider: AuthRepository,
    val pushApi: ApiClient,
    val settingsRepository: PaletteRepository,
) {
    /**
     * Without a stored access token nothing is sent. The send time is stored only when the server
     * took the token.
     */
    suspend fun saveToken(token: String) {
        val accessToken = tokenProvider.readSession() ?: return
        val result = pushApi.uploadWithToken(accessToken, token)
        if (result is Success) {
            (settingsRepository as PreferencesStore).prefs.getPrefs().edit()
                .putLong("last_send_firebase_token_date", System.currentTimeMillis())
                .apply()
        }
    }
}
