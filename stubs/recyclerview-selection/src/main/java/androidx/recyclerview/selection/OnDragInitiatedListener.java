// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry here): the
// listener a SelectionTracker calls when a long press lands on an item that is already selected.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public interface OnDragInitiatedListener {
    /** Returns true when a drag was started for the event. */
    boolean onDragInitiated(MotionEvent e);
}
