/*
 * Store that copies another store's entries into its own insertion-ordered map at construction and
 * answers lookups from that copy. Later changes to the source store are not seen.
 */
package app.state.store;

import java.util.LinkedHashMap;

public final class MapStore extends KeyValueStore {
    public MapStore(KeyValueStore store) {
        super();
        store.getClass();
        LinkedHashMap map = store.values;
        map.getClass();
        this.values.putAll(map);
    }

    @Override
    public final Object get(PreferenceChangeListener key) {
        key.getClass();
        return this.values.get(key);
    }

    /**
     * The int argument is ignored; the store starts from the entries of EmptyStore.INSTANCE.
     */
    public MapStore(int dummy) {
        this(EmptyStore.INSTANCE);
    }
}
