package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends the stored map coordinate, then keeps listening for preference changes until the scope closes.
 */
class MapCoordinateSync(
    private val preferences: SharedPreferences,
    private val defaultCoordinate: Long,
    private val kind: Int
) {
    suspend fun sync(scope: ProducerScope<Long>) {
        // Kind 0 reads "map_latitude", and any other kind reads "map_longitude".
        val key = if (kind == 0) KEY_FILTER else KEY_LABELS
        val value = preferences.getLong(key, defaultCoordinate)
        // The stored value is sent before the listener is registered. A failed trySend is ignored.
        scope.trySend(value)
        val listener = LocationPrefsListener(scope, preferences, defaultCoordinate, kind)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Runs when the scope closes and unregisters the listener, for either kind.
        val closeable: () -> Any? = { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        // The closeable's result is discarded, so treating it as () -> Unit is enough for
        // awaitClose.
        @Suppress("UNCHECKED_CAST")
        scope.awaitClose(closeable as () -> Unit)
    }

    companion object {
        private const val KEY_LABELS = "map_longitude"
        private const val KEY_FILTER = "map_latitude"
    }
}
