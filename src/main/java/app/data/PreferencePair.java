/*
 * Pairs two strings; the constructor rejects a null first string through getClass but accepts any
 * second.
 */
package app.data;

public final class PreferencePair {
    public final String first;
    public final String second;

    public PreferencePair(String first, String key) {
        first.getClass();
        this.first = first;
        this.second = key;
    }
}
