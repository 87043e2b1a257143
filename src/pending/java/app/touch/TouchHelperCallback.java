/*
 * Resets an item's view when its touch interaction is cleared. It restores the elevation saved in
 * a view tag, zeroes translation, animates alpha and vertical scale back to 1, and runs an
 * ActionRunnable on the RecyclerView when that animation ends.
 */
package app.touch;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import app.actions.ActionRunnable;
import app.holder.ItemTouchCallback;
import app.holder.ItemViewHolder;

import app.viewcompat.ViewCompatHelper;

import ru.obtavia.R;

public final class TouchHelperCallback extends ItemTouchCallback {
    public final void clearView(RecyclerView recyclerView, ItemViewHolder itemViewHolder) {
        recyclerView.getClass();
        itemViewHolder.getClass();
        View view = itemViewHolder.itemView;
        int i = R.id.item_touch_helper_previous_elevation;
        Object tag = view.getTag(i);
        // Only a Float tag restores elevation, but the tag is cleared either way, so a later call
        // cannot reapply a stale value.
        if (tag instanceof Float) {
            float floatValue = ((Number) tag).floatValue();
            // Touches the helper so its static view state is initialised before the elevation changes.
            WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
            view.setElevation(floatValue);
        }
        view.setTag(i, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        ViewPropertyAnimator animate = view.animate();
        animate.alpha(1.0f);
        animate.scaleY(1.0f);
        animate.withEndAction(new ActionRunnable(recyclerView, 11));
    }
}
