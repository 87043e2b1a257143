/*
 * Pairs a string key with a work data value; a null value is rejected at construction, a null key
 * is not.
 */
package app.data;

import work.WorkData;

public final class KeyedPreference {
    public final String key;
    public final WorkData value;

    public KeyedPreference(String key, WorkData value) {
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
