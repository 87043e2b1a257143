/*
 * Implements PreferencesStore over a private SharedPreferences file named "SPAY_SDK_DATA". Reads
 * and writes go through PaymentUtils helpers, which receive this store.
 */
package app.spay;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpaySdkPreferences implements PreferencesStore {
    public final SharedPreferences prefs;

    public SpaySdkPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("SPAY_SDK_DATA", 0);
    }

    @Override
    public final boolean contains(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        // Reports false, without throwing, if prefs is null.
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        }
        return false;
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.prefs;
    }

    @Override
    public final void writeValue(String key, String value) {
        PaymentUtils.putPrefString(this, key, value);
    }

    @Override
    public final Object readValue(String key, String defaultValue) {
        return PaymentUtils.getPrefString(this, key, defaultValue);
    }
}
