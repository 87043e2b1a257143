// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): keeps
// the set of selected item keys of a RecyclerView. A long press on an item selects it (or, when it is
// already selected, hands the press to the OnDragInitiatedListener); while anything is selected, a
// tap toggles the item under it. Observers hear of each change, the adapter rebinds the changed rows
// with SELECTION_CHANGED_MARKER as payload, and the keys go into and come back from saved state.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectionTracker<K> {

    /** Payload of the adapter notifications the tracker sends for a changed row. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private static final String STATE_PREFIX = "androidx.recyclerview.selection:";

    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final OnDragInitiatedListener dragListener;
    private final Set<K> keys = new LinkedHashSet<>();
    private final Selection<K> selection = new Selection<>(keys);
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(Builder<K> builder) {
        selectionId = builder.selectionId;
        recyclerView = builder.recyclerView;
        keyProvider = builder.keyProvider;
        detailsLookup = builder.detailsLookup;
        storage = builder.storage;
        predicate = builder.predicate;
        dragListener = builder.dragListener;
        recyclerView.addOnItemTouchListener(new TouchHandler());
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !keys.isEmpty();
    }

    public Selection<K> getSelection() {
        return selection;
    }

    /**
     * Private in this stub, unlike the library, where select and deselect are public; here only
     * gestures and restored state change the selection.
     */
    private boolean select(K key) {
        if (keys.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple() && !keys.isEmpty()) {
            clearKeys();
        }
        keys.add(key);
        itemChanged(key, true);
        selectionChanged();
        return true;
    }

    private boolean deselect(K key) {
        if (!keys.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        keys.remove(key);
        itemChanged(key, false);
        selectionChanged();
        return true;
    }

    /** Returns true when something was selected before. */
    public boolean clearSelection() {
        if (keys.isEmpty()) {
            return false;
        }
        clearKeys();
        selectionChanged();
        return true;
    }

    public void onSaveInstanceState(Bundle state) {
        if (keys.isEmpty()) {
            return;
        }
        state.putBundle(STATE_PREFIX + selectionId, storage.asBundle(new ArrayList<>(keys)));
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        Bundle saved = state.getBundle(STATE_PREFIX + selectionId);
        if (saved == null) {
            return;
        }
        boolean changed = false;
        for (K key : storage.asKeys(saved)) {
            if (!keys.contains(key) && predicate.canSetStateForKey(key, true)) {
                keys.add(key);
                itemChanged(key, true);
                changed = true;
            }
        }
        for (SelectionObserver<K> observer : observers) {
            observer.onSelectionRestored();
        }
        if (changed) {
            selectionChanged();
        }
    }

    private void clearKeys() {
        List<K> old = new ArrayList<>(keys);
        keys.clear();
        for (K key : old) {
            itemChanged(key, false);
        }
    }

    private void itemChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : observers) {
            observer.onItemStateChanged(key, selected);
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
    }

    private void selectionChanged() {
        for (SelectionObserver<K> observer : observers) {
            observer.onSelectionChanged();
        }
    }

    /** Turns long presses and taps on the list into selection changes. */
    private final class TouchHandler implements RecyclerView.OnItemTouchListener {
        private final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        K key = keyAt(e);
                        if (key == null) {
                            return;
                        }
                        if (keys.contains(key) && dragListener != null) {
                            dragListener.onDragInitiated(e);
                        } else {
                            select(key);
                        }
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (keys.isEmpty()) {
                            return false;
                        }
                        K key = keyAt(e);
                        if (key == null) {
                            return false;
                        }
                        if (keys.contains(key)) {
                            deselect(key);
                        } else {
                            select(key);
                        }
                        return true;
                    }
                });

        private K keyAt(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            return details != null ? details.getSelectionKey() : null;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            detector.onTouchEvent(e);
            // While something is selected, a touch on an item belongs to the selection (a tap
            // toggles it) rather than to the item's own click.
            return e.getActionMasked() == MotionEvent.ACTION_DOWN && !keys.isEmpty() && keyAt(e) != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            detector.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /** Hears of every selection change of a tracker. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        /**
         * Never called by this stub; the library calls it when the selection is refreshed after
         * the adapter's data changes.
         */
        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    /** Decides which keys may change state. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        /**
         * Never consulted by this stub, whose gestures and restore ask only canSetStateForKey.
         */
        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker for one RecyclerView. */
    public static final class Builder<K> {
        final String selectionId;
        final RecyclerView recyclerView;
        final ItemKeyProvider<K> keyProvider;
        final ItemDetailsLookup<K> detailsLookup;
        final StorageStrategy<K> storage;
        SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();
        OnDragInitiatedListener dragListener;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            // No checks here, unlike the library's builder, which rejects a blank selectionId and
            // a RecyclerView without an adapter.
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder<K> withOnDragInitiatedListener(OnDragInitiatedListener listener) {
            this.dragListener = listener;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }
}
