// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): the
// ready-made rules for which items a SelectionTracker may select.
package androidx.recyclerview.selection;

public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    /** Any item may be selected or deselected, and several at once. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };
    }
}
