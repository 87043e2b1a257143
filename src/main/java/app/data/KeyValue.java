/*
 * Holds an immutable key and value; the getClass call throws NullPointerException when the key is
 * null.
 */
package app.data;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String str) {
        key.getClass();
        this.key = key;
        this.value = str;
    }
}
