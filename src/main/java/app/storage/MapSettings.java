package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

import initializers.ContextInitializer;

/**
 * Holds the lazily opened map preferences and their default values.
 */
public final class MapSettings {
    public final Lazy prefsHolder;

    public static final int DEFAULT_MODE = 0;
    // Default map position, stored as raw double bits.
    public static final long DEFAULT_LATITUDE_BITS = Double.doubleToLongBits(53.0291);
    public static final long DEFAULT_LONGITUDE_BITS = Double.doubleToLongBits(45.2709);

    public MapSettings(Context context) {
        // Nothing is opened until the first getPrefs call.
        this.prefsHolder = LazyKt.lazy(new ContextInitializer(context, 5));
    }

    public final SharedPreferences getPrefs() {
        // Throws ClassCastException if the holder yields anything other than SharedPreferences.
        return (SharedPreferences) prefsHolder.getValue();
    }
}
