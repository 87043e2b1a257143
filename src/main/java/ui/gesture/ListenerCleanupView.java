/*
 * A rotation gesture overlay that notifies its owner after each rotation step and cancels a held
 * coroutine Job when it is detached from the map.
 */
package ui.gesture;

import app.map.ActionThunk;
import app.map.OsmMapView;

import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

import org.osmdroid.views.MapView;

import kotlinx.coroutines.Job;

public final class ListenerCleanupView extends RotationGestureOverlay {

    public final ActionThunk owner;

    /**
     * Optional; onDetach cancels it so the job does not keep running after the overlay is removed.
     */
    public Job listener;

    public ListenerCleanupView(OsmMapView osmMapView, ActionThunk actionThunk) {
        super(osmMapView);
        this.owner = actionThunk;
    }

    /**
     * Turns the map as osmdroid does, then reports the new bearing through the owner.
     */
    @Override
    public void onRotate(float deltaAngle) {
        super.onRotate(deltaAngle);
        this.owner.invoke();
    }

    @Override
    public final void onDetach(MapView mapView) {
        Job job = this.listener;
        if (job != null) {
            // cancel(null) gives no cause, and the field still holds the cancelled job afterwards.
            job.cancel(null);
        }
        super.onDetach(mapView);
    }
}
