package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for hand-written bindings.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The child view with that id under rootView, or null when there is none. */
    public static <T extends View> T findChildById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
