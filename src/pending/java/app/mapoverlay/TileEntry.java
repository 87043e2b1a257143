/*
 * Holds a tile key, its item list, the owning TileStore, and an attempts counter that starts at
 * zero.
 */
package app.mapoverlay;

import java.util.ArrayList;
import java.util.List;

public final class TileEntry {

    public final long key;
    public final List items;
    public final TileStore owner;
    public int attempts;

    public TileEntry(final long argKey, final ArrayList argItems, final TileStore argOwner) {
        items = argItems;
        key = argKey;
        owner = argOwner;
    }

}
