// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): finds
// the item under a touch event, so that a SelectionTracker knows which key a press or tap means.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null when the event is not over an item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and key of one item. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
