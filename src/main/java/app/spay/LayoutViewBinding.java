/*
 * View binding that holds one view and one view group, and uses kind to choose which of them
 * getRoot returns, cast to the expected layout type.
 */
package app.spay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.androidveil.VeilLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutViewBinding implements ViewBinding {
    public final ViewGroup group;
    public final View view;
    public final int kind;

    public LayoutViewBinding(int j, View view, ViewGroup group) {
        this.kind = j;
        this.group = group;
        this.view = view;
    }

    @Override
    public final View getRoot() {
        // Kinds 0, 2, 3 and any other value return group, each with its own cast; only kind 1
        // returns view, as a LinearLayout. A field of the wrong layout type makes the cast throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return (FrameLayout) this.group;
            case 1:
                return (LinearLayout) this.view;
            case 2:
                return (VeilLayout) this.group;
            case 3:
                return (ConstraintLayout) this.group;
            default:
                return (ConstraintLayout) this.group;
        }
    }

    /**
     * Shorthand constructor that fixes kind at 1, so getRoot returns the LinearLayout.
     */
    public LayoutViewBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        this.kind = 1;
        this.view = linearLayout;
        this.group = frameLayout;
    }
}
