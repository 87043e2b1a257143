/*
 * Turns SharedPreferences change callbacks into sends on a coroutine producer. When the watched
 * key changes, the stored long is read and passed with target to ChannelSends.trySendValue. Kind 0
 * watches latitude and every other kind watches longitude.
 */
package app.storage;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Sends the stored latitude (kind 0) or longitude (any other kind) bits to a
 * {@link ProducerScope} whenever that preference changes.
 */
public final class LocationPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String KEY_LATITUDE = "map_latitude";
    private static final String KEY_LONGITUDE = "map_longitude";

    public final int kind;
    public final SharedPreferences preferences;
    public final Long defaultValue;
    public final ProducerScope target;

    public LocationPrefsListener(ProducerScope target, SharedPreferences preferences, Long defaultValue, int kind) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences storage, String key) {
        // Values are read from the preferences field rather than the storage argument and are sent
        // as raw longs, with no conversion to double. Other keys are ignored, and a null
        // defaultValue throws NullPointerException when it is unboxed for getLong.
        switch (kind) {
            case 0:
                if (KEY_LATITUDE.equals(key)) {
                    long raw = preferences.getLong(KEY_LATITUDE, defaultValue);
                    ChannelSends.trySendValue(target, raw);
                }
                return;
            default:
                if (KEY_LONGITUDE.equals(key)) {
                    long raw = preferences.getLong(KEY_LONGITUDE, defaultValue);
                    ChannelSends.trySendValue(target, raw);
                }
                return;
        }
    }
}
