/*
 * Keeps account and token strings in a Preferences DataStore and reads them back. A stored value
 * is either plain text marked by a prefix or Base64 of AES/GCM ciphertext under the key from
 * cipherKeys. read maps every DataStore emission through decrypt, and readFirst and flowOf build
 * on read. A value that can't be decoded or decrypted wipes every entry, and if an access token
 * was stored it also sets the dataStore flag.
 */
package app.storage

import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.check.FlowTask
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.GCMParameterSpec

class SecureTokenStorage(
    val storage: DataStore<Preferences>,
    @JvmField val cipherKeys: KeyStoreCipher
) {

    companion object {
        @JvmField val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        @JvmField val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
        @JvmField val SCHEME_KEY = stringPreferencesKey("scheme_key")
        @JvmField val USER_ID_KEY = stringPreferencesKey("user_id")
        val LOGIN_KEY = stringPreferencesKey("login")
        val AUTH_TYPE_KEY = stringPreferencesKey("auth_type")
        @JvmField val GOOGLE_ID_TOKEN_KEY = stringPreferencesKey("google_id_token")
        @JvmField val APPLE_ID_TOKEN_KEY = stringPreferencesKey("apple_id_token")
        @JvmField val SUBSCRIPTION_DATA_KEY = stringPreferencesKey("subscription_data")
        @JvmField val ACCOUNT_KEY = stringPreferencesKey("account")
        @JvmField val YANDEX_OAUTH_TOKEN_KEY = stringPreferencesKey("yandex_oath_token")
    }

    /**
     * This class only ever sets the flag to true, when a failed read clears data that held an
     * access token; nothing here sets it back.
     */
    val internalDataStore = MutableStateFlow(false)
    val dataStore: StateFlow<Boolean> = internalDataStore.asStateFlow()

    /**
     * Returns the value stored under [key]. Values with the "plain_" prefix are returned without it;
     * if an encrypted value can't be decrypted, stored entries are cleared and null is returned.
     */
    suspend fun decrypt(preferences: Preferences, key: Preferences.Key<String>): String? {
        // A missing key gives null and leaves storage untouched.
        val encryptedText = preferences[key] ?: return null
        // Plain values skip the cipher, so "plain_abc" reads as "abc".
        if (encryptedText.startsWith("plain_")) return encryptedText.removePrefix("plain_")
        val decrypted: String? = try {
            val encrypted = Base64.decode(encryptedText, Base64.NO_WRAP)
            // The blob must start with byte 1 and be longer than 13 bytes. Bytes 1 to 12 are the
            // IV and the rest is ciphertext with its tag, so a 40-byte blob gives 27 data bytes.
            // Any other layout yields null and triggers the wipe below.
            if (encrypted.isNotEmpty() && encrypted[0] == 1.toByte() && encrypted.size > 13) {
                val iv = encrypted.copyOfRange(1, 13)
                val data = encrypted.copyOfRange(13, encrypted.size)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val spec = GCMParameterSpec(128, iv)
                cipher.init(Cipher.DECRYPT_MODE, cipherKeys.getOrCreateKey(), spec)
                val bytes = cipher.doFinal(data)
                String(bytes, Charsets.UTF_8)
            } else {
                null
            }
        } catch (error: AEADBadTagException) {
            // Key and authentication failures go to cipherKeys.onKeyError. Any other exception,
            // including bad Base64, is only recorded to Crashlytics, and both paths end in the
            // wipe.
            cipherKeys.onKeyError(error)
            null
        } catch (error: KeyPermanentlyInvalidatedException) {
            cipherKeys.onKeyError(error)
            null
        } catch (error: UnrecoverableKeyException) {
            cipherKeys.onKeyError(error)
            null
        } catch (error: KeyStoreException) {
            cipherKeys.onKeyError(error)
            null
        } catch (error: BadPaddingException) {
            cipherKeys.onKeyError(error)
            null
        } catch (error: IllegalBlockSizeException) {
            cipherKeys.onKeyError(error)
            null
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
            null
        }
        if (decrypted == null) {
            if (preferences[ACCESS_TOKEN_KEY] != null) {
                internalDataStore.value = true
            }
            // This hard wipe removes every key, including SCHEME_KEY. The edit makes storage.data
            // emit again, and read then finds the key missing and returns null without wiping a
            // second time.
            deleteEntries(true)
            return null
        }
        return decrypted
    }

    suspend fun deleteEntries(hardLogout: Boolean) {
        // A soft logout keeps only SCHEME_KEY; a hard one keeps nothing.
        val except: Set<Preferences.Key<*>> = if (hardLogout) emptySet() else setOf(SCHEME_KEY)
        storage.edit { preferences ->
            preferences.asMap().keys.filter { it !in except }.forEach { preferences.remove(it) }
        }
    }

    /**
     * Takes only the first DataStore emission, so a failed decrypt still clears storage before
     * null is returned.
     */
    suspend fun readFirst(key: Preferences.Key<String>): String? = read(key).first()

    /**
     * Decryption runs again on every emission, including those caused by changes to other keys.
     */
    fun read(key: Preferences.Key<String>): Flow<String?> =
        storage.data.map { preferences -> decrypt(preferences, key) }

    /** The decrypted values of [key], as [read] gives them, in the FlowTask form Java callers take. */
    fun flowOf(key: Preferences.Key<String>): FlowTask = FlowTask(read(key), 4)
}
