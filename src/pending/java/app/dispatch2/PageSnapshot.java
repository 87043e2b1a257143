/*
 * Holds mutable page fields, plus a helper that finds the item index just past either end of a
 * layout's visible items.
 */
package app.dispatch2;

import app.collections.ListUtils;
import app.scroll.ItemSlot;
import java.util.List;

public final class PageSnapshot {
    public int index;

    public float offset;

    public int count;

    public ItemSlot pageContent;

    public boolean visible;

    /**
     * Returns the last visible index plus one going forward, or the first minus one going back:
     * visible indices 4 to 7 give 8 or 3. No clamping is applied, so a first index of 0 yields -1.
     */
    public static int adjacentIndex(LayoutResult state, boolean forward) {
        List container = (List) state.visibleItems;
        int currentIndex;
        int targetIndex;

        if (forward) {
            KeyHolder lastRef = (KeyHolder) ListUtils.lastOf(container);
            currentIndex = lastRef.index;
            targetIndex = currentIndex + 1;
        } else {
            KeyHolder firstRef = (KeyHolder) ListUtils.firstOf(container);
            currentIndex = firstRef.index;
            targetIndex = currentIndex - 1;
        }

        return targetIndex;
    }
}
