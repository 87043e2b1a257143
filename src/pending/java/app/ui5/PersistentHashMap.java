/*
 * Mutable builder over an immutable hash trie: reads and writes go to root, and build() freezes
 * the current root and size into a ComposeLayout snapshot. Mutating calls pass the builder itself
 * to the TrieNode methods, which report back through lastValue and, for size changes, setSize.
 * size is written only by the constructor and setSize, so every size change also bumps modCount.
 * ownerToken is replaced whenever build() makes a new snapshot. The Map overrides accept only
 * ProviderKey keys and ValueProvider values and answer false or null for other types.
 */
package app.ui5;

import app.ui2.ProviderKey;

import app.ui2.ValueProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import markers.PersistentMap;

import ownership.Counter;
import ownership.OwnerToken;

import persistent.MapSnapshot;
import persistent.MapView;
import persistent.TrieNode;
import persistent.ValueCollection;

public final class PersistentHashMap extends AbstractMap implements Map, PersistentMap {
    /**
     * The last snapshot handed out; build() compares its root with root to decide whether a new
     * snapshot is needed.
     */
    public ComposeLayout current;
    // Filled in by the trie nodes during put and remove
    public Object lastValue = null;
    public TrieNode root;
    /**
     * Token handed to the trie nodes through this builder; build() replaces it once a new snapshot
     * exists, so edits after a build() run under a different token than before it.
     */
    public OwnerToken ownerToken = new OwnerToken();
    public int size;
    /**
     * Incremented by every setSize call, including clear and any putAll that changes the size.
     */
    public int modCount;

    public PersistentHashMap(ComposeLayout current) {
        this.current = current;
        this.root = this.current.root;
        this.size = this.current.size;
    }

    /**
     * Returns the same snapshot while root is unchanged, so two build() calls with no edits
     * between them return the identical object.
     */
    public final ComposeLayout build() {
        if (this.root != this.current.root) {
            this.ownerToken = new OwnerToken();
            this.current = new ComposeLayout(this.root, this.size);
        }

        return this.current;
    }

    /**
     * A null key uses hash 0, the same hash put uses for it, so null keys can be stored and found.
     */
    public final boolean hasKey(Object key) {
        return this.root.contains(key != null ? key.hashCode() : 0, 0, key);
    }

    public final Object lookup(Object key) {
        return this.root.get(key != null ? key.hashCode() : 0, 0, key);
    }

    @Override
    public final void clear() {
        this.root = TrieNode.EMPTY;
        this.setSize(0);
    }

    /**
     * Keys that are not ProviderKey answer false without searching the trie.
     */
    @Override
    public final boolean containsKey(Object key) {
        return !(key instanceof ProviderKey) ? false : this.hasKey((ProviderKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return !(value instanceof ValueProvider) ? false : super.containsValue((ValueProvider) value);
    }

    /**
     * lastValue is cleared first so an absent key returns null rather than an earlier call's
     * value; a null node from the trie is replaced with TrieNode.EMPTY so root never ends up null.
     */
    public final Object removeKey(Object key) {
        this.lastValue = null;
        TrieNode node = this.root.remove(key != null ? key.hashCode() : 0, key, 0, this);
        if (node == null) {
            node = TrieNode.EMPTY;
        }

        this.root = node;
        return this.lastValue;
    }

    // View kind 0 is the entry set, 1 the key set
    @Override
    public final Set entrySet() {
        return new MapView(0, this);
    }

    public final void setSize(int size) {
        this.size = size;
        ++this.modCount;
    }

    /**
     * Keys that are not ProviderKey return null, the same answer as a missing key.
     */
    @Override
    public final Object get(Object key) {
        return !(key instanceof ProviderKey) ? null : (ValueProvider) this.lookup((ProviderKey) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        return !(key instanceof ProviderKey) ? defaultValue : (ValueProvider) super.getOrDefault((ProviderKey) key, (ValueProvider) defaultValue);
    }

    @Override
    public final Set keySet() {
        return new MapView(1, this);
    }

    /**
     * Returns the previous value the trie reported, or null for a new key; this method never
     * touches size itself.
     */
    @Override
    public final Object put(Object key, Object value) {
        this.lastValue = null;
        this.root = this.root.put(key != null ? key.hashCode() : 0, key, value, 0, this);
        return this.lastValue;
    }

    /**
     * Merges whole tries when the source is a snapshot or another builder, freezing a builder with
     * build() first, which may replace that builder's ownerToken; any other map goes through
     * element-wise super.putAll.
     */
    @Override
    public final void putAll(Map from) {
        MapSnapshot snapshot = from instanceof MapSnapshot ? (MapSnapshot) from : null;
        if (snapshot == null) {
            PersistentHashMap builder = from instanceof PersistentHashMap ? (PersistentHashMap) from : null;
            snapshot = builder != null ? builder.build() : null;
        }

        if (snapshot != null) {
            Counter intersectionCounter = new Counter();
            intersectionCounter.count = 0;
            int oldSize = this.size;
            TrieNode currentRoot = this.root;
            TrieNode otherRoot = snapshot.root;
            this.root = currentRoot.putAll(otherRoot, 0, intersectionCounter, this);
            // Keys present on both sides are counted once: 3 own entries plus 4 incoming with 2
            // shared gives 4 + 3 - 2 = 5.
            int newSize = snapshot.size + oldSize - intersectionCounter.count;
            // Calling setSize only on a real change leaves modCount untouched when every incoming
            // key already existed.
            if (oldSize != newSize) {
                this.setSize(newSize);
            }

        } else {
            super.putAll(from);
        }
    }

    /**
     * Success is judged by comparing size before and after, so it depends on the trie calling
     * setSize when the matching entry is removed.
     */
    @Override
    public final boolean remove(Object key, Object value) {
        int oldSize = this.size;
        TrieNode node = this.root.removeEntry(key != null ? key.hashCode() : 0, key, value, 0, this);
        if (node == null) {
            node = TrieNode.EMPTY;
        }

        this.root = node;
        return oldSize != this.size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Collection values() {
        return new ValueCollection(this, 0);
    }

    @Override
    public final Object remove(Object key) {
        return !(key instanceof ProviderKey) ? null : (ValueProvider) this.removeKey((ProviderKey) key);
    }
}
