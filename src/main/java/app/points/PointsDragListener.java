/*
 * Drag listener on the folder list that highlights the row under a dragged item and, on drop,
 * moves the fragment's selected points into that row's folder. The highlighted row view is kept in
 * fragment.customView across events. Location events move the highlight to the row under the
 * pointer, an exit unhighlights it, and a drop unhighlights and forgets it before reading the
 * target. Rows are cast to PointViewHolder to reach their binding and adapter. Every path returns
 * true.
 */
package app.points;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.models.Folder;
import app.models.FolderWithPointsCount;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import java.util.List;

import ru.obtavia.app.ui.fragments.points.PointsFragment;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PointsDragListener implements View.OnDragListener {
    public final RecyclerView recyclerView;
    public final PointsFragment fragment;

    public PointsDragListener(RecyclerView recyclerView, PointsFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    @Override
    public final boolean onDrag(View source, DragEvent event) {
        ViewHolder holder;
        boolean handled = true;
        int action = event.getAction();
        RecyclerView view = this.recyclerView;
        PointsFragment fragment = this.fragment;
        if (action != DragEvent.ACTION_DROP) {
            if (action != DragEvent.ACTION_DRAG_LOCATION) {
                if (action != DragEvent.ACTION_DRAG_EXITED) {
                    // Other actions, such as drag start and end, only return true; a true result
                    // on drag start is what keeps later events arriving.
                    return true;
                }
                View v;
                // Errors while unhighlighting are swallowed, for example when the stored view is
                // no longer a child of this list.
                try {
                    v = fragment.customView;
                    // customView stays set after an exit, so the next location event still
                    // compares against it.
                    if (v == null) {
                    } else {
                        holder = view.getChildViewHolder(v);
                        ((PointViewHolder) holder).binding.container.setSelected(false);
                    }
                } catch (Throwable t) {
                }

            } else {
                // highlight the item under the drag position
                View v = view.findChildViewUnder(event.getX(), event.getY());
                if (v == null) {
                } else {
                    try {
                        // Only a different row loses its highlight; hovering over the same row
                        // just selects it again.
                        if (!v.equals(fragment.customView)) {
                            View oldView = fragment.customView;
                            if (oldView != null) {
                                holder = view.getChildViewHolder(oldView);
                                ((PointViewHolder) holder).binding.container.setSelected(false);
                            }
                        }
                    } catch (Throwable t) {
                    }
                    // Stored, and the new row highlighted, outside the try, so a failure on the
                    // new row is not swallowed.
                    fragment.customView = v;
                    holder = view.getChildViewHolder(v);
                    ((PointViewHolder) holder).binding.container.setSelected(true);
                }
            }

        } else {
            // The highlighted row is unhighlighted and forgotten on every drop.
            try {
                View highlighted = fragment.customView;
                if (highlighted != null) {
                    holder = view.getChildViewHolder(highlighted);
                    ((PointViewHolder) holder).binding.container.setSelected(false);
                }
            } catch (Throwable t) {
            }
            fragment.customView = null;
            // A drop outside any row, or onto a folder whose id is null, moves no points but still
            // reports the event handled.
            View hovered = view.findChildViewUnder(event.getX(), event.getY());
            if (hovered == null) {
                return true;
            }
            holder = view.getChildViewHolder(hovered);
            PointViewHolder viewHolder = (PointViewHolder) holder;
            // The target folder comes from the adapter item at the holder's position, through the
            // adapter kept in the holder.
            Folder targetFolder = ((FolderWithPointsCount) viewHolder.owner.getItem(viewHolder.getAdapterPosition())).folder;
            if (targetFolder.id == null) {
                return true;
            }
            TrackPointsViewModel vm = fragment.getViewModel();
            // The selection is read at drop time, so the points selected at the moment of release
            // are the ones moved.
            List points = fragment.getSelectedPoints();
            vm.getClass();
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            PointsMoveCoroutine coroutine = new PointsMoveCoroutine(points, vm, targetFolder.id);
            // The selected points and the target folder id go to PointsMoveCoroutine in a scope
            // built on Dispatchers.IO.
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        }
        return handled;
    }
}
