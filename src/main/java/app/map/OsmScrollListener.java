package app.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.map.overlay.UserCameraMove;

/**
 * Gesture listener of an OsmMapView: every scroll tells the map's event flow that the user moves the
 * camera, and consumes the scroll.
 */
public final class OsmScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final OsmMapView view;

    public OsmScrollListener(OsmMapView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        // Throws NullPointerException on a null event.
        currentEvent.getClass();
        this.view.dispatchEvent(UserCameraMove.INSTANCE);
        return true;
    }
}
