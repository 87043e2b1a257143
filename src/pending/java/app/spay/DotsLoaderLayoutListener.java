/*
 * One-shot global layout listener: after a layout pass it calls b() on loaderView and unregisters
 * itself from otherLoaderView's observer.
 */
package app.spay;

import android.view.ViewTreeObserver;

import spay.sdk.view.SpayDotsLoaderView;

public final class DotsLoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpayDotsLoaderView loaderView;
    public final SpayDotsLoaderView otherLoaderView;

    public DotsLoaderLayoutListener(SpayDotsLoaderView spayDotsLoaderView, SpayDotsLoaderView spayDotsLoaderView2) {
        this.loaderView = spayDotsLoaderView;
        this.otherLoaderView = spayDotsLoaderView2;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int m = SpayDotsLoaderView.m;
        this.loaderView.b();
        // Removal only works if the listener was added to this same observer; added elsewhere, it
        // would keep firing on each layout.
        this.otherLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
