/*
 * View binding whose root is a FrameLayout holding a CardView. getRoot returns the frame, so a
 * holder built on this binding uses the frame as its item view.
 */
package app.spay;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class FrameCardBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CardView card;

    public FrameCardBinding(FrameLayout frameLayout, CardView cardView) {
        this.rootView = frameLayout;
        this.card = cardView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
