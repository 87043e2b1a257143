/*
 * Adds a fixed gap to the right of each RecyclerView item, so items are spaced only along the
 * horizontal axis.
 */
package app.spay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the offsets are left as passed in, because the last position cannot be
        // known.
        if (adapter != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            int position = holder != null ? holder.getAdapterPosition() : -1;
            // No spacing after the last item or for detached views.
            rect.right = (position == -1 || position == adapter.getItemCount() - 1) ? 0 : this.spacing;
        }
    }
}
