// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): maps
// adapter positions to the stable keys a SelectionTracker keeps, and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public final int getScope() {
        return scope;
    }

    /** The key of the item at the adapter position, or null when it has none. */
    public abstract K getKey(int position);

    /** The adapter position of the key, or RecyclerView.NO_POSITION when it is not shown. */
    public abstract int getPosition(K key);
}
