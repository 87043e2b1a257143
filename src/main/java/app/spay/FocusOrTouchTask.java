/*
 * Runnable that acts on a pair of views according to a mode fixed at construction. In mode 0 it
 * asks for the soft keyboard only after the target view accepts focus. In any other mode it grows
 * the anchor's hit rectangle on every side and installs that rectangle on the target as a
 * TouchDelegate.
 */
package app.spay;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/* Mode 0 focuses the target view and shows the keyboard; any other mode widens the anchor's touch area. */
public final class FocusOrTouchTask implements Runnable {
    public final View anchorView;
    public final View targetView;
    public final int mode;

    public FocusOrTouchTask(View anchorView, View targetView, int mode) {
        this.mode = mode;
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                View focusTarget = this.targetView;
                Context context = this.anchorView.getContext();
                if (focusTarget.requestFocus()) {
                    // Flag 1 is SHOW_IMPLICIT, a request for the keyboard that is not forced.
                    Object systemService = context.getSystemService("input_method");
                    ((InputMethodManager) systemService).showSoftInput(focusTarget, 1);
                }
                return;
            default:
                Rect touchTarget = new Rect();
                // The hit rect is in the coordinates of the anchor's parent, so the target should
                // be that parent for the delegate to line up. Example: a hit rect of (10, 10, 50,
                // 50) grows by 75 px per side to (-65, -65, 125, 125).
                this.anchorView.getHitRect(touchTarget);
                touchTarget.left -= 75;
                touchTarget.top -= 75;
                touchTarget.right += 75;
                touchTarget.bottom += 75;
                this.targetView.setTouchDelegate(new TouchDelegate(touchTarget, (View) this.anchorView));
                return;

        }

    }
}
