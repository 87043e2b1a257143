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

/**
 * The map settings' on-screen colours, key_osd_default_colors (observeMapBearing, true by default): the Boolean state
 * MapViewModel holds between the gesture rotation and the scale grid, the flag the pending MapFragmentCollector 13 gives
 * the scale bar's colours (MapWidgetAdapter 1) and the location fix's speed takes its colours by.
 */
@Suppress("UNCHECKED_CAST")
fun PreferencesStore.zoomButtonsFlow(): Flow<Boolean> = observeMapBearing() as Flow<Boolean>

/** The found places' clustering flag (MapEventCollector 11): the map settings' clustering_enabled (observeMapRotation). */
@Suppress("UNCHECKED_CAST")
fun PreferencesStore.showPlacesFlow(): Flow<Boolean> = observeMapRotation() as Flow<Boolean>

/** The id of the scheme chosen for the map ("selected_scheme_id"), null when none is. */
fun PreferencesStore.selectedSchemeFlow(): Flow<String?> =
    observeKey("selected_scheme_id") { it.getString("selected_scheme_id", null) }
