package app.network

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import ru.obtavia.domain.models.DriveType

/**
 * The chosen backup drive ("drive_type"), now and after each change: the stored value first, then
 * again whenever the key is written.
 */
fun PreferencesStore.observeDriveType(): Flow<DriveType> = callbackFlow {
    val sharedPreferences = prefs.getPrefs()
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "drive_type") trySend(getDriveType())
    }
    trySend(getDriveType())
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
}.conflate()
