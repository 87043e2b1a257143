/*
 * Bitmap drawable that keeps its own state array, counts as stateful only while that array is
 * non-empty, and tracks users in a counter that is decremented under a lock. findStateId scans any
 * drawable's state for one of the STATE_IDS markers.
 */
package app.mapoverlay;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class StatefulBitmapDrawable extends BitmapDrawable {

    public static final int[] STATE_IDS = { -2, -3, -4 };

    public int[] states = new int[0];
    public boolean flagged = false;
    public int usageCount = 0;

    public StatefulBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public static int findStateId(final Drawable drawable) {
        // Returns the first state entry that equals a STATE_IDS value, so state {5, -3} gives -3.
        // The result is -1 when nothing matches.
        final int[] currentState = drawable.getState();
        for (int state : currentState)
            for (final int id : STATE_IDS)
                if (state == id)
                    return state;
        return -1;
    }

    @Override
    public final int[] getState() {
        return states;
    }

    @Override
    public final boolean isStateful() {
        return states.length > 0;
    }

    @Override
    public final boolean setState(final int[] stateSet) {
        states = stateSet;
        return true;
    }

    public final void endUsingDrawable() {
        synchronized(this) {
            // The decrement happens before the check, so an unbalanced call throws with usageCount
            // left at -1.
            if (--usageCount < 0)
                throw new IllegalStateException("Unbalanced endUsingDrawable() called.");
        }
    }

}
