package app.storage

import android.content.SharedPreferences
import app.json.JsonFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.obtavia.domain.models.CameraRotationState

// The map screen's preferences as flows: each sends the stored value, then every change of it.

/** A Long preference (the camera coordinates are stored as the raw bits of a Double). */
fun SharedPreferences.observeLong(key: String, default: Long): Flow<Long> = callbackFlow {
    trySend(getLong(key, default))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
        if (changed == key) trySend(prefs.getLong(key, default))
    }
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}.conflate().flowOn(Dispatchers.IO)

@Suppress("UNCHECKED_CAST")
private fun <T> SharedPreferences.observeVariant(variant: Int): Flow<T> =
    callbackFlow(PreferenceObserver(this, null, variant) as suspend ProducerScope<T>.() -> Unit)
        .conflate()
        .flowOn(Dispatchers.IO)

/** "zoom"; -1 when no zoom was saved. */
fun SharedPreferences.observeZoom(): Flow<Float> = observeVariant(8)

/** "is_screen_fixed", true by default. */
fun SharedPreferences.observeScreenFixed(): Flow<Boolean> = observeVariant(7)

/** "KEY_CAMERA_ROTATION_STATE_STRING" decoded; null where it is empty or not a state. */
fun SharedPreferences.observeCameraRotation(): Flow<CameraRotationState?> =
    observeVariant<String>(6).map { text ->
        try {
            Json(Json.Default, JsonFormat.DEFAULT).decodeFromString(CameraRotationState.serializer().nullable, text)
        } catch (e: Exception) {
            null
        }
    }
