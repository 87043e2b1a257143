/*
 * Combines the latest location, map padding, first-fix flag, heading and previous overlay into a
 * CameraState for the map view model. A previous bounds overlay is kept as is and a previous point
 * marker is rebuilt with the stored zoom. With neither, the camera goes to the first fix, to the
 * stored target, or nowhere when it was never restored. A compass heading is refreshed from the
 * location's bearing. invokeSuspend reads all five fields, so they must be set before it runs.
 */
package app.backup3;

import android.location.Location;

import base.Results;

import app.map.overlay2.Bounds;
import app.map.overlay2.CameraState;
import app.map.overlay2.MapOverlayBase;
import app.map.overlay2.PointMarker;

import continuation.Continuation2;

import app.pipeline.DataStore;

import ui.gesture.SuspendFunction1Action;

import app.models.CameraRotationState;
import app.models.Compass;
import app.models.MapLatLng;
import app.models.MapPadding;

import app.ui.helpers.ViewUtils;

import lambdas.ContinuationBase;

public final class LocationStateCoroutine extends ContinuationBase implements SuspendFunction1Action {
    public boolean hasFirstFix;
    public CameraRotationState heading;
    public Location lastLocation;
    public MapOverlayBase previousState;
    public MapPadding settings;
    public final MapViewModel viewModel;

    public LocationStateCoroutine(MapViewModel mapViewModel, Continuation2 continuation2) {
        super(6, continuation2);
        this.viewModel = mapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MapViewModel mapViewModel = this.viewModel;
        DataStore targetStore = mapViewModel.cameraTarget;
        DataStore zoomStore = mapViewModel.cameraZoom;
        Location location = this.lastLocation;
        MapPadding settings = this.settings;
        boolean z = this.hasFirstFix;
        CameraRotationState heading = this.heading;
        MapOverlayBase mapOverlay = this.previousState;
        // A failure carried by the resumed value is rethrown before any state is used.
        Results.throwOnFailure(obj);
        boolean z2 = mapOverlay instanceof Bounds;
        // Stays true when the previous overlay is kept (bounds or a point marker)
        boolean keepCamera = true;
        if (!z2) {
            if (mapOverlay instanceof PointMarker) {
                PointMarker pointMarker = (PointMarker) mapOverlay;
                // The stored zoom is reused only once the camera has been restored; before that
                // the marker gets a null zoom, while its position, animation flag and marker
                // position are copied from the previous marker.
                Float zoom = mapViewModel.isCameraRestored ? (Float) zoomStore.state.getValue() : null;
                MapLatLng latLng = pointMarker.latLng;
                boolean withAnimation = pointMarker.withAnimation;
                MapPadding markerPosition = pointMarker.markerPosition;
                mapOverlay = new PointMarker(latLng, zoom, withAnimation, markerPosition);
            } else if (z && location != null) {
                // On a first fix the marker centres on the location; it animates only when the
                // camera has not been restored, and the padding settings fill its marker-position
                // slot.
                mapOverlay = new PointMarker(ViewUtils.toLatLng(location), mapViewModel.isCameraRestored ? (Float) zoomStore.state.getValue() : null, !mapViewModel.isCameraRestored, settings);
                keepCamera = false;
            } else if (!mapViewModel.isCameraRestored) {
                keepCamera = false;
                mapOverlay = null;
            } else {
                MapLatLng mapLatLng;
                // Uses the stored target unless its latitude or longitude is exactly 0 and a
                // location exists. For example, a target of 0.4, 37.6 is kept, so the stored
                // target is used.
                mapOverlay = new PointMarker((mapLatLng = (MapLatLng) targetStore.state.getValue()).latitude != 0 && mapLatLng.longitude != 0 || location == null
                        ? (MapLatLng) targetStore.state.getValue() : ViewUtils.toLatLng(location), (Float) zoomStore.state.getValue(), 12);
                keepCamera = false;
            }
        }
        // A Compass heading is rebuilt from the current bearing on every run; other heading types,
        // or a Compass with no location, pass through unchanged.
        if ((heading instanceof Compass) && location != null) {
            float bearing = location.getBearing();
            heading = new Compass(bearing);
        }
        if (mapOverlay == null && mapViewModel.isCameraRestored) {
            return null;
        }
        return new CameraState(mapOverlay, heading, keepCamera);
    }
}
