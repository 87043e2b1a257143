/*
 * A location overlay that also watches raw touches. On a press it records the start point and can
 * close a popup. On a move it reports whether the event is consumed, based on the pointer count
 * and the dragging flag.
 */
package ui.gesture;

import android.view.MotionEvent;

import app.map.OsmMapView;

import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public final class TouchGestureHandler extends MyLocationNewOverlay {

    public boolean closePopupOnTouch;

    public InfoWindow popup;

    public boolean dragging;

    public float startX;

    public float startY;

    public TouchGestureHandler(IMyLocationProvider featureFlags, OsmMapView osmMapView) {
        super(featureFlags, osmMapView);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent, MapView mapView) {
        // In MotionEvent, action 0 is ACTION_DOWN and 2 is ACTION_MOVE; getAction here includes no
        // pointer-index bits only for single-pointer events.
        int action = motionEvent.getAction();
        boolean handled = false;
        if (action != 0) {
            if (action == 2) {
                float dx = motionEvent.getX() - this.startX;
                float dy = motionEvent.getY() - this.startY;
                // The movement threshold is measured but does not change the result.
                if (Math.abs(dx) > 10.0f || Math.abs(dy) > 10.0f) {
                    handled = true;
                }
            }
            handled = false;
        } else {
            this.startX = motionEvent.getX();
            this.startY = motionEvent.getY();
        }
        // A move with one pointer counts as handled; a two-pointer move does not.
        if (motionEvent.getAction() == 2 && motionEvent.getPointerCount() == 1) {
            handled = true;
        }
        // With closePopupOnTouch set, a press closes any popup, clears dragging and returns false
        // so the event is passed on.
        if (motionEvent.getAction() == 0 && this.closePopupOnTouch) {
            InfoWindow popup = this.popup;
            if (popup != null) {
                popup.close();
            }
            this.dragging = false;
            return false;
        }
        // Only a one-pointer move while dragging returns true; for example a move with dragging
        // false returns false, so the event goes on to the map.
        return handled && this.dragging;
    }
}
