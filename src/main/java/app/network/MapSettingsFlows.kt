package app.network

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

// Map screen settings that PreferencesStore has no observer for: each flow sends the stored value,
// then every change of it.

private fun <T> PreferencesStore.observeKey(key: String, read: (SharedPreferences) -> T): Flow<T> {
    val preferences = prefs.prefs
    return callbackFlow {
        trySend(read(preferences))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPrefs, changed ->
            if (changed == key) trySend(read(changedPrefs))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.conflate().flowOn(Dispatchers.IO)
}

/** Whether the map shows its zoom buttons ("zoom_buttons_enabled", true by default). */
fun PreferencesStore.zoomButtonsFlow(): Flow<Boolean> =
    observeKey("zoom_buttons_enabled") { it.getBoolean("zoom_buttons_enabled", true) }

/** Whether found places are shown on the map ("show_places", false by default). */
fun PreferencesStore.showPlacesFlow(): Flow<Boolean> =
    observeKey("show_places") { it.getBoolean("show_places", false) }

/** The id of the scheme chosen for the map ("selected_scheme_id"), null when none is. */
fun PreferencesStore.selectedSchemeFlow(): Flow<String?> =
    observeKey("selected_scheme_id") { it.getString("selected_scheme_id", null) }
