/*
 * Forwards one SharedPreferences key's changes into a coroutine producer channel, and the integer
 * type picks which key. Each change to that key re-reads the current value from the constructor's
 * preferences, using a fixed default, and offers it with trySend, which never suspends; its result
 * is ignored, so a value is dropped when the channel is full or closed. The class does not
 * register itself, so a caller must attach it to the preferences for any value to flow.
 */
package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/**
 * define listener for change preferences
 */
internal class PrefChangeListener(
    private val callback: ProducerScope<Any?>,
    private val preferences: SharedPreferences,
    private val type: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The sharedPreferences argument is ignored and values come from the stored preferences. A
     * null key matches no branch, so nothing is sent.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Each type from 0 to 16 checks exactly one key; a change to any other key is silently
        // skipped.
        if (type == 0) {
            if ("azimuth_sensor_type" == key) {
                // The default is returned only when the key is absent, for example right after it
                // is removed.
                callback.trySend(preferences.getInt("azimuth_sensor_type", 0))
            }
        } else if (type == 1) {
            if ("backup_last_status" == key) {
                // String keys are cast to non-null String after reading with a non-null default.
                callback.trySend(preferences.getString("backup_last_status", "") as String)
            }
        } else if (type == 2) {
            if ("circle_ruler_type" == key) {
                callback.trySend(preferences.getInt("circle_ruler_type", 0))
            }
        } else if (type == 3) {
            if ("current_palette" == key) {
                callback.trySend(preferences.getString("current_palette", "standard") as String)
            }
        } else if (type == 4) {
            if ("drive_type" == key) {
                callback.trySend(preferences.getInt("drive_type", 0))
            }
        } else if (type == 5) {
            if ("keep_screen_on" == key) {
                callback.trySend(preferences.getBoolean("keep_screen_on", true))
            }
        } else if (type == 6) {
            if ("KEY_CAMERA_ROTATION_STATE_STRING" == key) {
                callback.trySend(preferences.getString("KEY_CAMERA_ROTATION_STATE_STRING", "") as String)
            }
        } else if (type == 7) {
            if ("is_screen_fixed" == key) {
                callback.trySend(preferences.getBoolean("is_screen_fixed", true))
            }
        } else if (type == 8) {
            if ("zoom" == key) {
                // zoom is the only Float key here, with -1.0f as its absent value.
                callback.trySend(preferences.getFloat("zoom", -1.0f))
            }
        } else if (type == 9) {
            if ("map_type" == key) {
                // The key is absent, so this yields 4 rather than 0, unlike the other Int keys.
                callback.trySend(preferences.getInt("map_type", 4))
            }
        } else if (type == 10) {
            if ("marker_position_id" == key) {
                callback.trySend(preferences.getInt("marker_position_id", 0))
            }
        } else if (type == 11) {
            if ("marker_type_id" == key) {
                callback.trySend(preferences.getInt("marker_type_id", 0))
            }
        } else if (type == 12) {
            if ("quick_action_id" == key) {
                callback.trySend(preferences.getInt("quick_action_id", 0))
            }
        } else if (type == 13) {
            if ("azimuth_enabled" == key) {
                callback.trySend(preferences.getBoolean("azimuth_enabled", true))
            }
        } else if (type == 14) {
            if ("clustering_enabled" == key) {
                callback.trySend(preferences.getBoolean("clustering_enabled", false))
            }
        } else if (type == 15) {
            if ("gesture_rotation_enabled" == key) {
                callback.trySend(preferences.getBoolean("gesture_rotation_enabled", false))
            }
        } else if (type == 16) {
            if ("key_osd_default_colors" == key) {
                callback.trySend(preferences.getBoolean("key_osd_default_colors", true))
            }
        } else if ("scale_grid" == key) {
            callback.trySend(preferences.getBoolean("scale_grid", false))
        }
    }
}
