// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): the
// keys a SelectionTracker holds selected, read live (it changes as the tracker's selection does).
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class Selection<K> implements Iterable<K> {
    final Set<K> keys;

    Selection(Set<K> keys) {
        this.keys = keys;
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(keys).iterator();
    }

    @Override
    public String toString() {
        return "Selection" + keys;
    }
}
