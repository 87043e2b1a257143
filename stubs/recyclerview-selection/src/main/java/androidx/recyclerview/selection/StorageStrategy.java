// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): how a
// SelectionTracker writes its selected keys into the saved-state Bundle and reads them back.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class StorageStrategy<K> {

    /** The keys in bundle form (empty list when nothing is selected). */
    abstract Bundle asBundle(Iterable<K> keys);

    /** The keys found in the bundle (empty when it holds none). */
    abstract List<K> asKeys(Bundle bundle);

    private static final String KEYS = "keys";

    /** Storage for String keys. */
    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>() {
            @Override
            Bundle asBundle(Iterable<String> keys) {
                ArrayList<String> list = new ArrayList<>();
                for (String key : keys) {
                    list.add(key);
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEYS, list);
                return bundle;
            }

            @Override
            List<String> asKeys(Bundle bundle) {
                ArrayList<String> list = bundle.getStringArrayList(KEYS);
                return list != null ? list : new ArrayList<>();
            }
        };
    }
}
