/*
 * An image view that signals the start of a drag through a replaceable no-argument callback. Touch
 * handling routes a press to performClick, which runs the callback and then the platform click
 * logic, so an owner only has to swap the callback field.
 */
package ru.obtavia.app.ui.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.callbacks.DefaultLambda;

import kotlin.jvm.functions.Function0;

public final class DragImageView extends AppCompatImageView {
    /**
     * This field starts as a DefaultLambda instance, so invoke has a target before any setter
     * call.
     */
    public Function0 onStartDragItem = new DefaultLambda(9);

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Function0 getOnStartDragItem() {
        return this.onStartDragItem;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A press starts the drag through performClick
        if (event != null && event.getAction() == 0) {
            performClick();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        // The callback runs before super.performClick, so it fires whether or not a View
        // OnClickListener is set.
        this.onStartDragItem.invoke();
        return super.performClick();
    }

    public final void setOnStartDragItem(Function0 function0) {
        this.onStartDragItem = function0;
    }
}
