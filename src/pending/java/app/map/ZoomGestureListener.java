/*
 * Gesture listener shared by two views, where kind decides the behaviour. Kind 0 wraps an
 * OsmMapView and turns every scroll into a CameraMoveEvent. Kind 1 wraps a ZoomageView, claims
 * every down event and sets its E and F fields on taps. Any other pairing of kind and callback
 * falls back to the SimpleOnGestureListener defaults.
 */
package app.map;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jsibbold.zoomage.ZoomageView;

import app.map.overlay.CameraMoveEvent;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final View view;

    /**
     * The view must match kind, or the first matching callback throws ClassCastException.
     */
    public ZoomGestureListener(View view, int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                ZoomageView zoomageView = (ZoomageView) this.view;
                // Action 1 is ACTION_UP, so E is set only when the finger of the double tap lifts,
                // while F is cleared on every event of the double tap.
                if (motionEvent.getAction() == 1) {
                    zoomageView.E = true;
                }
                zoomageView.F = false;
                return false;
            default:
                return super.onDoubleTapEvent(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                // Returning true makes the detector report the down event as handled.
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        switch (this.kind) {
            case 0:
                currentEvent.getClass();
                ((OsmMapView) this.view).dispatchEvent(CameraMoveEvent.INSTANCE);
                return true;
            default:
                return super.onScroll(firstEvent, currentEvent, distanceX, distanceY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                ((ZoomageView) this.view).F = false;
                return false;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                ((ZoomageView) this.view).F = true;
                return false;
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }
}
