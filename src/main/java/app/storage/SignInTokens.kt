package app.storage

import androidx.datastore.preferences.core.edit

// The id tokens the Google and Apple sign-ins return, kept (encrypted) beside the session.

/** Keeps the Google id token of the last sign-in (null removes it). */
suspend fun SecureTokenStorage.saveRightSignUpTime(googleIdToken: String?) {
    storage.edit {
        if (googleIdToken == null) it.remove(SecureTokenStorage.GOOGLE_ID_TOKEN_KEY)
        else it[SecureTokenStorage.GOOGLE_ID_TOKEN_KEY] = cipherKeys.encryptOrFallback(googleIdToken)
    }
}

/** Keeps the Apple id token of the last sign-in. */
suspend fun SecureTokenStorage.saveAppleIdToken(appleIdToken: String) {
    storage.edit { it[SecureTokenStorage.APPLE_ID_TOKEN_KEY] = cipherKeys.encryptOrFallback(appleIdToken) }
}
