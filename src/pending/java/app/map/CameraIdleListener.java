/*
 * Handles the end of a Google Maps camera movement for a GoogleMapView. It snaps a fractional zoom
 * to a whole level. It dispatches a BearingChangeEvent when lastZoom holds a value other than -1
 * that differs from the current bearing, then resets lastZoom to -1. Finally it dispatches
 * CameraMoveEnded with the zoom-limit flags, whether zoom lies in markerZoomRange and the visible
 * bounds, and re-clusters the markers.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import com.google.maps.android.clustering.ClusterManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import geo.BoundsConverter;

import kotlin.math.MathKt;

import app.models.MapLatLng;
import app.models.BoundingBox;

import app.map.overlay.CameraMoveEnded;
import app.map.overlay.BearingChangeEvent;

import kotlin.ranges.ClosedFloatingPointRange;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final GoogleMap $map;
    public final GoogleMapView viewModel;

    public CameraIdleListener(GoogleMapView googleMapView, GoogleMap googleMap) {
        this.viewModel = googleMapView;
        this.$map = googleMap;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
    public final void onCameraIdle() {
        GoogleMapView googleMapView = this.viewModel;
        MapLatLng currentCameraPosition = googleMapView.getCurrentCameraPosition();
        boolean zoomInRange = false;
        Double zoom = null;
        Number currentZoom = googleMapView.getCurrentZoom();
        if (currentZoom != null) {
            zoom = Double.valueOf(currentZoom.doubleValue());
        }
        // Without a camera position or a zoom nothing is done, so no CameraMoveEnded is sent and
        // lastZoom is not reset.
        if (currentCameraPosition == null || zoom == null) {
            return;
        }
        try {
            // Snap a fractional zoom level to a whole one.
            if (zoom.doubleValue() % 1 != 0.0d) {
                // roundToInt rounds to the nearest level, so 14.6 moves to 15 and 14.4 moves to
                // 14.
                googleMapView.moveCamera(currentCameraPosition, MathKt.roundToInt(zoom), null, false);
            }
        } catch (IllegalArgumentException exception) {
            // An IllegalArgumentException from the move is only recorded, and the rest of the
            // handler still runs.
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        float startBearing = googleMapView.lastZoom;
        // -1 marks that no value is stored. A null current bearing skips the event, because the
        // second read is null too.
        if (startBearing != -1.0f) {
            Float currentBearing = googleMapView.getCurrentBearing();
            if (currentBearing == null || startBearing != currentBearing.floatValue()) {
                Number newBearing = googleMapView.getCurrentBearing();
                if (newBearing != null) {
                    googleMapView.dispatch(new BearingChangeEvent(newBearing.floatValue()));
                }
            }
        }
        googleMapView.lastZoom = -1.0f;
        // The live camera zoom is compared exactly with 20 and 3, so canZoomIn is false only at
        // exactly 20, and canZoomOut only at exactly 3.
        boolean canZoomIn = !(this.$map.getCameraPosition().zoom == 20.0f);
        boolean canZoomOut = !(this.$map.getCameraPosition().zoom == 3.0f);
        ClosedFloatingPointRange markerZoomRange = googleMapView.markerZoomRange;
        // The range test uses the zoom read before snapping, so 14.6 is tested as 14.6, not as 15;
        // both ends are inclusive.
        double zoomValue = zoom.doubleValue();
        if (zoomValue >= (Double) markerZoomRange.getStart() && zoomValue <= (Double) markerZoomRange.getEndInclusive()) {
            zoomInRange = true;
        }
        BoundingBox visibleBounds = null;
        // Bounds stay null if the map, the projection, the visible region or its LatLngBounds is
        // missing, and CameraMoveEnded is sent anyway.
        GoogleMap googleMap = googleMapView.googleMap;
        if (googleMap != null) {
            Projection projection = googleMap.getProjection();
            if (projection != null) {
                VisibleRegion visibleRegion = projection.getVisibleRegion();
                if (visibleRegion != null) {
                    LatLngBounds latLngBounds = visibleRegion.latLngBounds;
                    if (latLngBounds != null) {
                        visibleBounds = BoundsConverter.toBoundingBox(latLngBounds);
                    }
                }
            }
        }
        googleMapView.dispatch(new CameraMoveEnded(canZoomIn, canZoomOut, zoomInRange, visibleBounds));
        // Clustering runs after listeners receive CameraMoveEnded.
        ClusterManager clusterManager = googleMapView.clusterManager;
        if (clusterManager != null) {
            clusterManager.cluster();
        }
    }
}
