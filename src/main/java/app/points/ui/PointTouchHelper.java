/*
 * Tells the selection tracker which row is under a touch and lets the RecyclerView handle
 * differential-motion flings. getKeyAt finds the child view at the event's coordinates and wraps
 * its PointViewHolder in a PointKey, and the other touch checks are built on it. The fling methods
 * choose an axis from the layout manager, vertical first, and act on the list through stopScroll
 * and fling.
 */
package app.points.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.ViewConfiguration;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.ViewConfigurationCompat;

public final class PointTouchHelper extends ItemDetailsLookup<String> implements DifferentialMotionFlingTarget {
    public final RecyclerView recyclerView;

    public PointTouchHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null when no child lies under the point; otherwise the child's holder is taken to be
     * a PointViewHolder.
     */
    public PointKey getKeyAt(MotionEvent motionEvent) {
        motionEvent.getClass();
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        RecyclerView recyclerView = this.recyclerView;
        View view = recyclerView.findChildViewUnder(x, y);
        if (view != null) {
            ViewHolder baseViewHolder = recyclerView.getChildViewHolder(view);
            baseViewHolder.getClass();
            PointViewHolder pointViewHolder = (PointViewHolder) baseViewHolder;
            return new PointKey(pointViewHolder, pointViewHolder.adapter);
        }
        return null;
    }

    /** The selection tracker's lookup: the row under the touch point. */
    @Override
    public ItemDetailsLookup.ItemDetails<String> getItemDetails(MotionEvent motionEvent) {
        return getKeyAt(motionEvent);
    }

    /**
     * Height of the part of the list visible on screen, taken from its global visible rect.
     */
    public int getVisibleHeight() {
        Rect rect = new Rect();
        recyclerView.getGlobalVisibleRect(rect);
        return rect.height();
    }

    /**
     * True only when a row is under the touch and that row still has an adapter position other
     * than -1.
     */
    public boolean isOverItem(MotionEvent motionEvent) {
        PointKey pointKey = getKeyAt(motionEvent);
        return (pointKey != null ? pointKey.holder.getAdapterPosition() : -1) != -1;
    }

    /**
     * Looks the row up a second time and also requires a non-null point id, which is read from the
     * current list at that position.
     */
    public boolean isOverPoint(MotionEvent motionEvent) {
        if (isOverItem(motionEvent)) {
            PointKey pointKey = getKeyAt(motionEvent);
            if (pointKey != null && pointKey.getPointId() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The velocity goes to the axis the list can scroll along, vertical winning when both can;
     * 1200.7 on a vertical list becomes fling(0, 1200). A list that scrolls along neither axis
     * returns false and is left as it is.
     */
    @Override
    public boolean startDifferentialMotionFling(float velocity) {
        RecyclerView recyclerView = this.recyclerView;
        int velocityY;
        int velocityX;
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            velocityY = (int) velocity;
            velocityX = 0;
        } else if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            velocityX = (int) velocity;
            velocityY = 0;
        } else {
            velocityX = 0;
            velocityY = 0;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        // The current scroll is stopped before the fling starts.
        recyclerView.stopScroll();
        return recyclerView.fling(velocityX, velocityY);
    }

    /**
     * Returns the platform's scaled scroll factor for the scrolling axis, negated, or 0 when the
     * layout manager scrolls along neither axis.
     */
    @Override
    public float getScaledScrollFactor() {
        RecyclerView recyclerView = this.recyclerView;
        float factor;
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            factor = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        } else {
            if (!recyclerView.getLayoutManager().canScrollHorizontally()) {
                return 0.0F;
            }
            factor = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        }
        return -factor;
    }

    @Override
    public void stopDifferentialMotionFling() {
        recyclerView.stopScroll();
    }
}
