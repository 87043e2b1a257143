/*
 * Draws a divider under each visible row of view type 0 whose next visible row is also type 0,
 * inset 16 dp inside the list's padding on both sides. The constructor picks the drawable once.
 * onDraw walks the attached children in order and places the divider just below each qualifying
 * child.
 */
package app.obroro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.helpers.ViewUtils;

import ru.obtavia.R;

public final class SchemeDividerDecoration extends ItemDecoration {

    public final Drawable divider;

    public SchemeDividerDecoration(Context context) {
        // The theme's listDivider is read up front so it can serve as the fallback; the array is
        // recycled afterwards, whichever drawable is kept.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        typedArray.getClass();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.item_divider);
        // The app's item_divider wins; the theme drawable is used only when it is missing.
        this.divider = drawable == null ? typedArray.getDrawable(0) : drawable;
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, State state) {
        int drawDivider;
        canvas.getClass();
        state.getClass();
        // Both edges are inset 16 dp past the padding. For example, with width 1080, no padding
        // and 16 dp taken as 48 px, the divider spans 48 to 1032.
        int left = recyclerView.getPaddingLeft() + ((int) ViewUtils.dipToPx(16));
        int right = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - ((int) ViewUtils.dipToPx(16));
        int childCount = recyclerView.getChildCount();
        int index = 0;
        while (true) {
            if (index >= childCount) {
                return;
            }
            View childAt = recyclerView.getChildAt(index);
            ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            // The last visible child never gets a divider, because it has no next child to check.
            int nextIndex = index + 1;
            // a divider is drawn only between two neighbouring items of view type 0
            if (nextIndex < childCount && recyclerView.getChildViewHolder(recyclerView.getChildAt(nextIndex)).getItemViewType() == 0) {
                drawDivider = 1;
            } else {
                drawDivider = 0;
            }
            if (viewHolder.getItemViewType() == 0 && drawDivider != 0) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                layoutParams.getClass();
                LayoutParams recyclerLayoutParams = (LayoutParams) layoutParams;
                // The divider starts below the child's bottom margin. A bottom of 200 with a
                // margin of 8 puts its top at 208, and an intrinsic height of 2 puts its bottom at
                // 210.
                int bottom = childAt.getBottom() + ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).bottomMargin;
                Drawable drawable = this.divider;
                // A null divider gives zero height, and nothing is drawn.
                int intrinsicHeight = (drawable != null ? drawable.getIntrinsicHeight() : 0) + bottom;
                if (drawable != null) {
                    drawable.setBounds(left, bottom, right, intrinsicHeight);
                }
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            }
            index = nextIndex;
        }
    }
}
