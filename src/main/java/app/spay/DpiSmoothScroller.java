/*
 * Smooth scroller tied to a snap helper: it derives speed from screen density, can cap the
 * duration, and once the target view is found replaces the remaining scroll with the helper's snap
 * distance and a decelerating interpolation. Every override switches on mode.
 */
package app.spay;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Smooth scroller whose speed and snap target come from the snap helper in `source`. With `mode` 0
 * it casts `source` to CenterSnapHelper, and with any other value to PagerSnapHelper, so a
 * mismatched helper throws ClassCastException.
 */
public final class DpiSmoothScroller extends LinearSmoothScroller {
    /**
     * 0 takes the CenterSnapHelper path; any other value the pager path, and 1 also caps scroll
     * time at 100 ms.
     */
    public final int mode;
    public final SnapHelper source;

    public DpiSmoothScroller(SnapHelper snapHelper, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.source = snapHelper;
    }

    /**
     * Milliseconds per pixel are milliseconds per inch divided by densityDpi; the inch rate is the
     * helper's in mode 0 and 100 otherwise, so at 400 dpi a pixel takes 0.25 ms.
     */
    @Override // recycler.BaseSmoothScroller
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float msPerInch;
        float dpi = displayMetrics.densityDpi;
        switch (this.mode) {
            case 0:
                displayMetrics.getClass();
                msPerInch = ((CenterSnapHelper) this.source).millisecondsPerInch;
                break;
            default:
                msPerInch = 100.0f;
                break;
        }
        return msPerInch / dpi;
    }

    /**
     * Only mode 1 caps the time at 100 ms, bounding the duration whatever the distance.
     */
    @Override // recycler.BaseSmoothScroller
    public int calculateTimeForScrolling(int distance) {
        switch (this.mode) {
            case 1:
                return Math.min(100, super.calculateTimeForScrolling(distance));
            default:
                return super.calculateTimeForScrolling(distance);
        }
    }

    /**
     * The base time for the larger axis distance is divided by 0.3356 and rounded up. Example in
     * mode 1 at 400 dpi: 300 px gives 75 ms, under the cap, and 75 / 0.3356 rounds up to 224 ms.
     */
    @Override // recycler.BaseSmoothScroller
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        switch (this.mode) {
            case 0:
                view.getClass();
                state.getClass();
                CenterSnapHelper centerSnapHelper = (CenterSnapHelper) this.source;
                RecyclerView recyclerView = centerSnapHelper.attachedRecyclerView;
                // Without an attached list or layout manager there is no snap distance, so the
                // action stays as it was.
                if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    RecyclerView recyclerView2 = centerSnapHelper.attachedRecyclerView;
                    recyclerView2.getClass();
                    RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                    layoutManager.getClass();
                    int[] distances = centerSnapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                    int dx = distances[0];
                    int dy = distances[1];
                    int ceil = (int) Math.ceil((double) (calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d));
                    // A zero duration leaves the action untouched (update would mark it changed).
                    if (ceil > 0) {
                        action.update(dx, dy, ceil, this.mDecelerateInterpolator);
                        return;
                    }
                    return;
                }
                return;
            default:
                PagerSnapHelper snapHelper = (PagerSnapHelper) this.source;
                // The scroller's layout manager is the one of the list the helper is attached to.
                int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view);
                int dx2 = snapDistances[0];
                int dy2 = snapDistances[1];
                // In mode 1 the 100 ms cap bounds this at ceil(100 / 0.3356) = 298 ms.
                int time = (int) Math.ceil((double) (calculateTimeForScrolling(Math.max(Math.abs(dx2), Math.abs(dy2))) / 0.3356d));
                if (time > 0) {
                    action.update(dx2, dy2, time, this.mDecelerateInterpolator);
                    return;
                }
                return;
        }
    }
}
