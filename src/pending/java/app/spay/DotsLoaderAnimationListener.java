/*
 * Animation listener for the dots loader. It calls the loader's b method each time an animation
 * ends. Start only checks the animation for null, and repeat does nothing.
 */
package app.spay;

import android.view.animation.Animation;

import spay.sdk.view.SpayDotsLoaderView;

public final class DotsLoaderAnimationListener implements Animation.AnimationListener {
    public final SpayDotsLoaderView loader;

    public DotsLoaderAnimationListener(SpayDotsLoaderView dotsLoaderView) {
        this.loader = dotsLoaderView;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        animation.getClass();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = SpayDotsLoaderView.m;
        this.loader.b();
    }
}
