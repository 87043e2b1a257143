/*
 * Turns Google Maps callbacks into events on one GoogleMapView through its dispatch methods. Map
 * taps become MapClickEvent with the coordinates copied into MapLatLng. Taps on markers, polylines
 * and polygons all become MarkerClickEvent carrying the shape's MapItemTag. Gesture-started moves
 * record the bearing and send UserCameraMove, and each camera move frame calls dispatchCameraMove.
 * One instance can be registered for all six listener interfaces it implements.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import app.models.MapLatLng;

import app.map.overlay.MapItemTag;
import app.map.overlay.UserCameraMove;
import app.map.overlay.MarkerClickEvent;
import app.map.overlay.MapClickEvent;

public final class MapListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener {
    public final GoogleMapView viewModel;

    public MapListener(GoogleMapView googleMapView) {
        this.viewModel = googleMapView;
    }

    @Override
    public void onCameraMove() {
        // The map calls this repeatedly while the camera moves, so a CameraMove is dispatched many
        // times during a single drag.
        this.viewModel.dispatchCameraMove();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only react to moves started by a user gesture.
        if (reason == 1) {
            GoogleMapView googleMapView = this.viewModel;
            // getCurrentBearing may return null; then gestureStartBearing keeps its previous
            // value, but UserCameraMove is still dispatched.
            Number currentBearing = googleMapView.getCurrentBearing();
            if (currentBearing != null) {
                // The bearing at gesture start is kept in gestureStartBearing, to compare
                // it with the bearing once the camera settles.
                googleMapView.gestureStartBearing = currentBearing.floatValue();
            }
            googleMapView.dispatch(UserCameraMove.INSTANCE);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Dereferencing the argument makes a null LatLng fail with NullPointerException before any
        // event is built.
        latLng.getClass();
        MapClickEvent mapClickEvent = new MapClickEvent(new MapLatLng(latLng.latitude, latLng.longitude));
        GoogleMapView googleMapView = this.viewModel;
        googleMapView.dispatch(mapClickEvent);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.getClass();
        Object tag = marker.getTag();
        // A tag that is missing or is not a MapItemTag becomes null, so the event is still
        // dispatched, with no item.
        MapItemTag mapItemTag = (tag == null || !(tag instanceof MapItemTag)) ? null : (MapItemTag) tag;
        MarkerClickEvent markerClickEvent = new MarkerClickEvent(mapItemTag);
        GoogleMapView googleMapView = this.viewModel;
        googleMapView.dispatch(markerClickEvent);
        // Returning true consumes the click, so the map's default marker behaviour, such as
        // opening an info window or centring on the marker, does not run.
        return true;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        polygon.getClass();
        Object tag = polygon.getTag();
        MapItemTag mapItemTag = (tag == null || !(tag instanceof MapItemTag)) ? null : (MapItemTag) tag;
        // Polygons and polylines reuse MarkerClickEvent, so listeners cannot tell the shape type
        // from the event alone.
        MarkerClickEvent markerClickEvent = new MarkerClickEvent(mapItemTag);
        GoogleMapView googleMapView = this.viewModel;
        googleMapView.dispatch(markerClickEvent);
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        polyline.getClass();
        Object tag = polyline.getTag();
        MapItemTag mapItemTag = (tag == null || !(tag instanceof MapItemTag)) ? null : (MapItemTag) tag;
        MarkerClickEvent markerClickEvent = new MarkerClickEvent(mapItemTag);
        GoogleMapView googleMapView = this.viewModel;
        googleMapView.dispatch(markerClickEvent);
    }
}
