/*
 * Snaps RecyclerView items to an edge or to the centre of the list, with the choice driven by the
 * gravity field. attachToRecyclerView registers the scroll listener and hands over to SnapHelper.
 * SnapHelper then calls findSnapView, findTargetSnapPosition and calculateDistanceToFinalSnap
 * during scrolls and flings. Snap views come from locateSnapView and findEdgeView, which pick the
 * child nearest the snap line and record its adapter position in targetPosition.
 * estimateNextPositionDiff turns a fling into a position jump. OrientationHelper instances are
 * cached and rebuilt whenever a different layout manager is passed in.
 */
package app.spay;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Locale;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SnapHelper;

public final class CenterSnapHelper extends SnapHelper {
    public final StatusListener callbacks;
    /**
     * Set by attachToRecyclerView before the superclass attach runs. createScroller,
     * locateSnapView and estimateNextPositionDiff read it, and locateSnapView needs it non-null
     * once it finds a view.
     */
    public RecyclerView attachedRecyclerView;
    /**
     * Adapter position of the view last chosen by locateSnapView, or -1 when it chose none.
     */
    public int targetPosition;
    /**
     * True when the default locale lays text out right to left. It is set only on attach and only
     * when gravity is 8388611 or 8388613, and it swaps which horizontal edge those two values snap
     * to.
     */
    public boolean isRtl;
    public boolean isSnapEnabled;
    /**
     * Snap gravity read by every gravity test in this class, which compares it against 17, 48, 80,
     * 8388611 and 8388613.
     */
    public final int gravity = 8388611;
    public final float millisecondsPerInch = 100.0f;
    /**
     * A value of -1 here and in maxFlingSizeFraction means no limit. estimateNextPositionDiff caps
     * a fling only when one of the two differs from -1.
     */
    public final int maxFlingSize = -1;
    public final float maxFlingSizeFraction = -1.0f;
    /**
     * attachToRecyclerView moves this listener between RecyclerViews, so it is registered on at
     * most one of them.
     */
    public final RecyclerScrollListener scrollListener = new RecyclerScrollListener(this, 0);
    /**
     * Helpers used by the centre (17) path of calculateDistanceToFinalSnap and by
     * findTargetSnapPosition. They are cached apart from the helpers returned by getVerticalHelper
     * and getHorizontalHelper.
     */
    public OrientationHelper verticalCenterHelper;
    public OrientationHelper horizontalCenterHelper;
    /**
     * Filled lazily by getVerticalHelper and getHorizontalHelper. estimateNextPositionDiff checks
     * whether they are set to decide whether a fling cap may apply and which RecyclerView
     * dimension scales it.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    public CenterSnapHelper(StatusListener statusListener) {
        this.callbacks = statusListener;
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // The order matters. The listener leaves the previous RecyclerView first. The new view's
        // fling listener is cleared because SnapHelper refuses to attach over an existing one.
        // attachedRecyclerView is stored before super.attachToRecyclerView, whose initial snap
        // calls findSnapView and so reads that field. The argument must be non-null, since it is
        // dereferenced before the superclass call.
        RecyclerView recyclerView2 = this.attachedRecyclerView;
        RecyclerScrollListener listener = this.scrollListener;
        if (recyclerView2 != null) {
            recyclerView2.removeOnScrollListener(listener);
        }
        recyclerView.setOnFlingListener(null);
        int i = this.gravity;
        // Layout direction is sampled only here, so a locale change after attach is seen only on
        // the next attach.
        if (i == 8388611 || i == 8388613) {
            this.isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        }
        recyclerView.addOnScrollListener(listener);
        this.attachedRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        // getClass() here only forces a NullPointerException when view is null.
        view.getClass();
        int i = this.gravity;
        // For CENTER, each axis is childCenter minus (startAfterPadding plus half of helper.getTotalSpace()).
        // Example: start 100, getDecoratedMeasurement() 80, padding 0, getTotalSpace() 400 gives 140 − 200 = −60.
        if (i == 17) {
            int[] iArr = new int[2];
            if (layoutManager.canScrollHorizontally()) {
                OrientationHelper cached = this.horizontalCenterHelper;
                // An OrientationHelper is bound to one layout manager, so the cached helper is
                // replaced when a different layout manager is passed in.
                if (cached == null || cached.getLayoutManager() != layoutManager) {
                    this.horizontalCenterHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                OrientationHelper helper = this.horizontalCenterHelper;
                int start = helper.getDecoratedStart(view);
                int childCenter = helper.getDecoratedMeasurement(view) / 2 + start;
                int startAfterPadding = helper.getStartAfterPadding();
                iArr[0] = childCenter - (helper.getTotalSpace() / 2 + startAfterPadding);
            } else {
                iArr[0] = 0;
            }
            if (layoutManager.canScrollVertically()) {
                OrientationHelper cached = this.verticalCenterHelper;
                if (cached == null || cached.getLayoutManager() != layoutManager) {
                    this.verticalCenterHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                OrientationHelper helper = this.verticalCenterHelper;
                int start = helper.getDecoratedStart(view);
                int childCenter = helper.getDecoratedMeasurement(view) / 2 + start;
                int startAfterPadding = helper.getStartAfterPadding();
                iArr[1] = childCenter - (helper.getTotalSpace() / 2 + startAfterPadding);
                return iArr;
            }
            iArr[1] = 0;
            return iArr;
        }
        int[] iArr2 = new int[2];
        // For any other layout manager, the non-centre path returns {0, 0} and no snap movement is
        // made.
        if (layoutManager instanceof LinearLayoutManager) {
            // A horizontally scrolling layout always returns from this branch. Only iArr2[0] is
            // set, and the vertical distance stays 0.
            if (layoutManager.canScrollHorizontally()) {
                boolean rtl = this.isRtl;
                // The start edge is used when gravity names the reading-direction start: 8388611
                // in left-to-right, or 8388613 in right-to-left. Every other gravity falls to the
                // end-edge branch below.
                if (rtl && i == 8388613 || !rtl && i == 8388611) {
                    OrientationHelper helper = getHorizontalHelper(layoutManager);
                    helper.getClass();
                    int start = helper.getDecoratedStart(view);
                    RecyclerView.LayoutManager manager = helper.getLayoutManager();
                    // Example: getStartAfterPadding() 40 and start 600 give 600 − 40 = 560, while start 10
                    // gives 10.
                    iArr2[0] = start >= helper.getStartAfterPadding() / 2 ? start - helper.getStartAfterPadding() : start;
                    return iArr2;
                }
                OrientationHelper helper = getHorizontalHelper(layoutManager);
                helper.getClass();
                int end = helper.getDecoratedEnd(view);
                RecyclerView.LayoutManager manager = helper.getLayoutManager();
                int width = manager.getWidth();
                // Example: width 1000 and getEndAfterPadding() 900 give a threshold of 950. End 970 gives −30, and
                // end 500 gives −400.
                iArr2[0] = end >= width - (width - helper.getEndAfterPadding()) / 2 ? helper.getDecoratedEnd(view) - manager.getWidth() : end - helper.getEndAfterPadding();
                return iArr2;
            }
            if (layoutManager.canScrollVertically()) {
                // Only gravity 48 measures from the top edge. Any other gravity, 8388611 included,
                // takes the bottom-edge branch below.
                if (i == 48) {
                    OrientationHelper helper = getVerticalHelper(layoutManager);
                    helper.getClass();
                    int start = helper.getDecoratedStart(view);
                    RecyclerView.LayoutManager manager = helper.getLayoutManager();
                    // Example: height 1000 and start 300 give 300, while start 700 gives 700 −
                    // 1000 = −300.
                    iArr2[1] = start >= manager.getHeight() / 2 ? start - manager.getHeight() : start;
                    return iArr2;
                }
                OrientationHelper helper = getVerticalHelper(layoutManager);
                helper.getClass();
                int end = helper.getDecoratedEnd(view);
                RecyclerView.LayoutManager manager = helper.getLayoutManager();
                int height = manager.getHeight();
                // Example: height 1000 and getEndAfterPadding() 960 give a threshold of 980. End
                // 990 gives −10, and end 600 gives 600 − 960 = −360.
                iArr2[1] = end >= height - (height - helper.getEndAfterPadding()) / 2 ? helper.getDecoratedEnd(view) - manager.getHeight() : end - helper.getEndAfterPadding();
            }
        }
        return iArr2;
    }

    @Override
    public final RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Smooth scrolling is offered only for ScrollVectorProvider layout managers after attach. Otherwise null
        // is returned.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView recyclerView = this.attachedRecyclerView;
            if (recyclerView != null) {
                Context context = recyclerView.getContext();
                return new DpiSmoothScroller(this, context, 0);
            }
        }
        return null;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Passes true so that findEdgeView may return null at the list ends. As a side effect, the
        // call refreshes targetPosition.
        return locateSnapView(layoutManager, true);
    }

    /**
     * Converts a fling velocity (i horizontal, i2 vertical) into the adapter position to settle
     * on, counted as a jump from the current snap view. It returns -1 whenever a step fails: the
     * layout manager is not a ScrollVectorProvider, there are no items, there is no snap view, the
     * position is unknown, there is no scroll vector, or the jump is zero. SnapHelper then leaves
     * the fling unhandled.
     */
    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int i, int i2) {
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            int itemCount = layoutManager.getItemCount();
            if (itemCount != 0) {
                View snapView = locateSnapView(layoutManager, true);
                if (snapView != null) {
                    int snapPosition = layoutManager.getPosition(snapView);
                    if (snapPosition != -1) {
                        int lastPosition = itemCount - 1;
                        // On each axis, the vector toward the last item is negative when positions
                        // grow in the negative direction there. The jump is negated so that it
                        // stays in adapter-position order.
                        PointF vector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(lastPosition);
                        if (vector != null) {
                            int target = 0;
                            int hDeltaJump;
                            if (layoutManager.canScrollHorizontally()) {
                                OrientationHelper cached = this.horizontalCenterHelper;
                                if (cached == null || cached.getLayoutManager() != layoutManager) {
                                    this.horizontalCenterHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                                }
                                hDeltaJump = estimateNextPositionDiff(layoutManager, this.horizontalCenterHelper, i, 0);
                                if (vector.x < 0.0f) {
                                    hDeltaJump = -hDeltaJump;
                                }
                            } else {
                                hDeltaJump = 0;
                            }
                            int vDeltaJump;
                            if (layoutManager.canScrollVertically()) {
                                OrientationHelper cached = this.verticalCenterHelper;
                                if (cached == null || cached.getLayoutManager() != layoutManager) {
                                    this.verticalCenterHelper = OrientationHelper.createVerticalHelper(layoutManager);
                                }
                                vDeltaJump = estimateNextPositionDiff(layoutManager, this.verticalCenterHelper, 0, i2);
                                if (vector.y < 0.0f) {
                                    vDeltaJump = -vDeltaJump;
                                }
                            } else {
                                vDeltaJump = 0;
                            }
                            // When canScrollVertically() holds, the vertical estimate is used even if canScrollHorizontally() also
                            // holds.
                            int deltaJump = layoutManager.canScrollVertically() ? vDeltaJump : hDeltaJump;
                            if (deltaJump != 0) {
                                // Example: snap position 5, jump 3 and 7 items give 8, which is
                                // clamped to 6. Snap position 1 and jump −4 give −3, so target
                                // stays 0.
                                int next = snapPosition + deltaJump;
                                if (next >= 0) {
                                    target = next;
                                }
                                return target >= itemCount ? lastPosition : target;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Picks the child nearest the snap line on helper's axis, where i chooses the line. In
     * left-to-right, 8388611 measures decorated starts from 0 and 8388613 measures decorated ends
     * from getEnd(); isRtl swaps the two. Any other value measures child centres from the list
     * centre. Returns null when there are no children or the layout manager is not a
     * LinearLayoutManager.
     */
    public final View findEdgeView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int i, boolean z) {
        int childCount = layoutManager.getChildCount();
        View closest = null;
        if (childCount != 0 && layoutManager instanceof LinearLayoutManager) {
            // With z set, null is returned (no snap) when the view found at the relevant end holds
            // position 0 or getItemCount() − 1. Gravity and the reversed flag choose which end or ends are
            // checked.
            if (z) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                boolean reversed = linearLayoutManager.getReverseLayout();
                int snapGravity = this.gravity;
                if ((!reversed && snapGravity == 8388611) || ((reversed && snapGravity == 8388613) || ((!reversed && snapGravity == 48) || (reversed && snapGravity == 80)))) {
                    View lastView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                    if ((lastView == null ? -1 : layoutManager.getPosition(lastView)) == linearLayoutManager.getItemCount() - 1) {
                        return null;
                    }
                } else if (snapGravity == 17) {
                    View firstView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    if ((firstView == null ? -1 : layoutManager.getPosition(firstView)) == 0) {
                        return null;
                    }
                    View lastView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                    if ((lastView == null ? -1 : layoutManager.getPosition(lastView)) == linearLayoutManager.getItemCount() - 1) {
                        return null;
                    }
                } else {
                    View firstView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    if ((firstView == null ? -1 : layoutManager.getPosition(firstView)) == 0) {
                        return null;
                    }
                }
            }
            // Example: getStartAfterPadding() 20 and getTotalSpace() 400 give a centre of 220.
            // Without clipping, getEnd() 440 also gives 220.
            boolean clipToPadding = layoutManager.getClipToPadding();
            int center;
            if (clipToPadding) {
                center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
            } else {
                center = helper.getEnd() / 2;
            }
            boolean snapToStart = (i == 8388611 && !this.isRtl) || (i == 8388613 && this.isRtl);
            boolean snapToEnd = (i == 8388611 && this.isRtl) || (i == 8388613 && !this.isRtl);
            int count = ((LinearLayoutManager) layoutManager).getChildCount();
            int minDistance = Integer.MAX_VALUE;
            for (int index = 0; index < count; index++) {
                View child = layoutManager.getChildAt(index);
                int distance = Math.abs(snapToStart ? helper.getDecoratedStart(child) : snapToEnd ? helper.getDecoratedEnd(child) - helper.getEnd() : (helper.getDecoratedMeasurement(child) / 2) + helper.getDecoratedStart(child) - center);
                // The comparison is strict, so on a tie the child with the lower getChildAt index
                // wins.
                if (distance < minDistance) {
                    closest = child;
                    minDistance = distance;
                }
            }
        }
        return closest;
    }

    /**
     * Maps gravity to an axis and an edge mode for findEdgeView. Gravity 17 uses the horizontal
     * helper when the layout scrolls horizontally and the vertical helper otherwise. Gravities 48
     * and 80 use the vertical helper with modes 8388611 and 8388613. Gravities 8388611 and 8388613
     * use the horizontal helper unchanged, and any other gravity yields no view.
     */
    public final View locateSnapView(RecyclerView.LayoutManager layoutManager, boolean z) {
        View view;
        int i = this.gravity;
        if (i == 17) {
            if (layoutManager.canScrollHorizontally()) {
                view = findEdgeView(layoutManager, getHorizontalHelper(layoutManager), 17, z);
            } else {
                view = findEdgeView(layoutManager, getVerticalHelper(layoutManager), 17, z);
            }
        } else if (i == 48) {
            view = findEdgeView(layoutManager, getVerticalHelper(layoutManager), 8388611, z);
        } else if (i == 80) {
            view = findEdgeView(layoutManager, getVerticalHelper(layoutManager), 8388613, z);
        } else if (i == 8388611) {
            view = findEdgeView(layoutManager, getHorizontalHelper(layoutManager), 8388611, z);
        } else if (i != 8388613) {
            view = null;
        } else {
            view = findEdgeView(layoutManager, getHorizontalHelper(layoutManager), 8388613, z);
        }
        if (view != null) {
            // Once a view is found, attachedRecyclerView must be set. getClass() throws when it is
            // null, before getChildViewHolder is reached.
            this.attachedRecyclerView.getClass();
            RecyclerView.ViewHolder holder = this.attachedRecyclerView.getChildViewHolder(view);
            this.targetPosition = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        } else {
            this.targetPosition = -1;
        }
        return view;
    }

    /**
     * Estimates how many adapter positions a fling of velocity (i, i2) covers: the fling distance
     * in pixels divided by the average pixel size of one laid-out position. Both callers pass one
     * component as 0, so the larger-magnitude axis picked at the end is the flung one. The sign
     * follows the velocity, and findTargetSnapPosition fixes the direction afterwards.
     */
    public final int estimateNextPositionDiff(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int i, int i2) {
        RecyclerView recyclerView = this.attachedRecyclerView;
        int minPosition = Integer.MAX_VALUE;
        int[] iArr;
        // The fling is capped only once a helper is cached and a limit is set. Otherwise it
        // runs with full int bounds (SnapHelper.calculateScrollDistance).
        if (recyclerView != null && (this.verticalHelper != null || this.horizontalHelper != null)) {
            int maxFling = this.maxFlingSize;
            float fraction = this.maxFlingSizeFraction;
            if (maxFling != -1 || fraction != -1.0f) {
                View attached = this.attachedRecyclerView;
                attached.getClass();
                Context context = attached.getContext();
                Scroller scroller = new Scroller(context, new DecelerateInterpolator());
                // When the fraction is set, it wins over maxFlingSize. It scales the RecyclerView
                // height if a vertical helper is cached, and otherwise its width. Example: height
                // 2000 and fraction 0.5 give a cap of 1000 px.
                if (fraction == -1.0f) {
                    if (maxFling == -1) {
                        maxFling = Integer.MAX_VALUE;
                    }
                } else if (this.verticalHelper != null) {
                    View parent = this.attachedRecyclerView;
                    parent.getClass();
                    maxFling = (int) (parent.getHeight() * fraction);
                } else if (this.horizontalHelper == null) {
                    maxFling = Integer.MAX_VALUE;
                } else {
                    View parent = this.attachedRecyclerView;
                    parent.getClass();
                    maxFling = (int) (parent.getWidth() * fraction);
                }
                // The Scroller starts at 0, so its final coordinates are the fling distances,
                // clamped to ±maxFling on both axes.
                scroller.fling(0, 0, i, i2, -maxFling, maxFling, -maxFling, maxFling);
                iArr = new int[]{scroller.getFinalX(), scroller.getFinalY()};
            } else {
                iArr = calculateScrollDistance(i, i2);
            }
        } else {
            iArr = calculateScrollDistance(i, i2);
        }
        int childCount = layoutManager.getChildCount();
        float distancePerChild = 1.0f;
        if (childCount != 0) {
            View minView = null;
            int maxPosition = Integer.MIN_VALUE;
            View maxView = null;
            // Children whose position is -1 are skipped. The rest give the lowest and highest
            // adapter positions and the views holding them.
            for (int index = 0; index < childCount; index++) {
                View child = layoutManager.getChildAt(index);
                int position = layoutManager.getPosition(child);
                if (position != -1) {
                    if (position < minPosition) {
                        minView = child;
                        minPosition = position;
                    }
                    if (position > maxPosition) {
                        maxView = child;
                        maxPosition = position;
                    }
                }
            }
            if (minView != null && maxView != null) {
                int start = Math.min(helper.getDecoratedStart(minView), helper.getDecoratedStart(maxView));
                int distance = Math.max(helper.getDecoratedEnd(minView), helper.getDecoratedEnd(maxView)) - start;
                if (distance != 0) {
                    // Example: positions 3 to 7 spanning 500 px give 500 / 5 = 100 px per
                    // position. When no valid child is found or the span is 0, the divisor stays
                    // 1.0, so the result is in pixels.
                    distancePerChild = (distance * 1.0f) / ((maxPosition - minPosition) + 1);
                }
            }
        }
        if (distancePerChild <= 0.0f) {
            return 0;
        }
        // Example: a fling ending at (0, 350) with 100 px per position gives Math.round(3.5) = 4
        // positions.
        return Math.round((Math.abs(iArr[0]) > Math.abs(iArr[1]) ? iArr[0] : iArr[1]) / distancePerChild);
    }

    /**
     * Returns a horizontal OrientationHelper, creating one on first use or when the cached helper
     * belongs to another layout manager. The cached value also allows the fling cap in
     * estimateNextPositionDiff.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper cached = this.horizontalHelper;
        if (cached == null || cached.getLayoutManager() != layoutManager) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper cached = this.verticalHelper;
        if (cached == null || cached.getLayoutManager() != layoutManager) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return this.verticalHelper;
    }
}
