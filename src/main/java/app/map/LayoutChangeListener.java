/*
 * One-shot layout listener that tells a GoogleMapView its layout is ready by dispatching
 * LayoutReadyEvent after the first layout change it sees.
 */
package app.map;

import android.view.View;

import app.map.overlay.LayoutReadyEvent;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                // Unregistering before dispatching makes the event fire only once, even though
                // layout can change many times.
                view.removeOnLayoutChangeListener(this);
                ((GoogleMapView) this.target).dispatch(LayoutReadyEvent.INSTANCE);
                return;
            default:
                throw null;
        }
    }
}
