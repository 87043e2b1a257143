/*
 * Contract for a string key-value store backed by SharedPreferences; write is a default method
 * that passes straight to writeValue.
 */
package app.spay;

import android.content.SharedPreferences;

public interface PreferencesStore {
    boolean contains(String key);

    SharedPreferences getPreferences();

    Object readValue(String key, String defaultValue);

    void writeValue(String key, String value);

    /** Writes value under key (the session's cookies, SessionCookieInterceptor). */
    default void write(String key, String value) {
        writeValue(key, value);
    }
}
