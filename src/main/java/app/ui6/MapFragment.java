/*
 * Base for binding screens that host a map. It picks once per fragment between a Google-backed and
 * an OSM-backed map view and forwards the fragment's lifecycle to that view through MapController.
 * onCreateView inserts the map into the layout's mapContainer. Start, resume, pause, stop, state
 * saving, memory trimming and destroy are each relayed to the map while it exists. In day mode the
 * status bar icons switch to light on resume and back to dark on stop.
 */
package app.ui6;

import android.app.UiModeManager;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.map.GoogleMapView;
import app.map.MapController;
import app.map.OsmMapView;

import kotlin.jvm.functions.Function3;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.viewbinding.ViewBinding;

import ru.obtavia.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MapFragment<B extends ViewBinding> extends BindingFragment<B> implements ComponentCallbacks2 {

    public ViewGroup mapView;

    /**
     * Computed on first read and cached, so the map type stays the same across recreations of the
     * view within the same fragment.
     */
    public final Lazy useGoogleMap = LazyKt.lazy(new GoogleMapChoice(this));

    public MapFragment(Function3 triFunction) {
        super(triFunction);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ViewGroup newMapView;
        if (((Boolean) this.useGoogleMap.getValue()).booleanValue()) {
            newMapView = new GoogleMapView(requireContext());
        } else {
            newMapView = new OsmMapView(requireContext());
        }
        this.mapView = newMapView;
        ViewBinding viewBinding = this.binding;
        // If the layout has no mapContainer, the map view is still kept and still gets lifecycle
        // calls, but is never shown.
        ViewGroup container = (ViewGroup) viewBinding.getRoot().findViewById(R.id.mapContainer);
        if (container != null) {
            container.addView(this.mapView);
        }
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed and the field nulled before super runs, so later calls such as
        // onSaveInstanceState find null and skip the map.
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).destroy();
        }
        this.mapView = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Object systemService = activity.getSystemService("uimode");
            // Night mode 1 is UiModeManager.MODE_NIGHT_NO. Passing false requests light status bar
            // icons, which stay until onStop sets dark ones again.
            if (((UiModeManager) systemService).getNightMode() == 1) {
                Window window = activity.getWindow();
                View decorView = activity.getWindow().getDecorView();
                WindowInsetsControllerCompat decorHelper = new WindowInsetsControllerCompat(window, decorView);
                decorHelper.setAppearanceLightStatusBars(false);
            }
        }
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).resume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).saveState(bundle);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Object systemService = activity.getSystemService("uimode");
            // Restores dark icons in day mode when the screen stops; automatic or night mode
            // leaves the bar untouched in both places.
            if (((UiModeManager) systemService).getNightMode() == 1) {
                Window window = activity.getWindow();
                View decorView = activity.getWindow().getDecorView();
                WindowInsetsControllerCompat decorHelper = new WindowInsetsControllerCompat(window, decorView);
                decorHelper.setAppearanceLightStatusBars(true);
            }
        }
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).stop();
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).trimMemory(i);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // super has already run setupViews and bindData. The bundle is null on a first creation
        // and is passed to restoreState unchanged.
        super.onViewCreated(view, bundle);
        ViewGroup viewGroup = this.mapView;
        if (viewGroup != null) {
            ((MapController) viewGroup).restoreState(bundle);
            // Its taps, long presses and camera moves reach its events once the map is set up.
            ((MapController) viewGroup).setupMapListeners();
        }
    }
}
