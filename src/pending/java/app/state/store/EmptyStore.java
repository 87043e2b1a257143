/*
 * Key-value store with no entries: looking up any non-null key returns null, through the shared
 * INSTANCE.
 */
package app.state.store;

public final class EmptyStore extends KeyValueStore {
    public static final EmptyStore INSTANCE = new EmptyStore();

    @Override
    public final Object get(PreferenceChangeListener key) {
        key.getClass();
        return null;
    }
}
