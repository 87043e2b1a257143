/*
 * Runs GoogleMapView.setupMap once the map is ready, but only when the view's lifecycle owner has
 * reached STARTED or RESUMED; otherwise this callback leaves the ready map unconfigured. Any
 * exception during the check or the setup is recorded to Crashlytics instead of propagating.
 */
package app.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final GoogleMapView viewModel;

    public MapReadyCallback(GoogleMapView googleMapView) {
        this.viewModel = googleMapView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        GoogleMapView googleMapView = this.viewModel;
        googleMap.getClass();
        try {
            // With no lifecycle owner attached to the view tree, state stays null and setup is
            // skipped.
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(googleMapView);
            Lifecycle.State state = null;
            Lifecycle lifecycle = lifecycleOwner != null ? lifecycleOwner.getLifecycle() : null;
            if (lifecycle != null) {
                state = lifecycle.getCurrentState();
            }
            // Set the map up only while the owner is at least started.
            if (state != null && (state.compareTo(Lifecycle.State.STARTED) >= 0)) {
                googleMapView.setupMap(googleMap);
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
