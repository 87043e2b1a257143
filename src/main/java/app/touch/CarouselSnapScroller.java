/*
 * Smooth scroller whose behaviour depends on an integer kind. Kind 0 centres the target view in
 * the box, kind 1 computes no distance and no scroll vector, and kind 2 scrolls at a fixed time
 * per pixel. Other kinds, and every overridden method not handled for a given kind, fall back to
 * LinearSmoothScroller.
 */
package app.touch;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CarouselSnapScroller extends LinearSmoothScroller {
    public final int kind;

    public CarouselSnapScroller(Context context, int i) {
        super(context);
        this.kind = i;
    }

    public CarouselSnapScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        // This constructor always selects kind 1.
        this.kind = 1;
    }

    @Override
    public int calculateDtToFit(int i, int i2, int i3, int i4, int i5) {
        // Example for kind 0: a view spanning 10 to 50 in a box spanning 0 to 100 has centres 30
        // and 50, so the result is 20.
        switch (this.kind) {
            case 0:
                // Aligns the centre of the view with the centre of the box.
                return ((i4 - i3) / 2) + i3 - (((i2 - i) / 2) + i);
            default:
                return super.calculateDtToFit(i, i2, i3, i4, i5);
        }
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (this.kind) {
            case 1:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (this.kind) {
            case 1:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.kind) {
            case 2:
                // Gives milliseconds per pixel from the screen density; at 400 dpi this is 0.25.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (this.kind) {
            case 1:
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }
}
