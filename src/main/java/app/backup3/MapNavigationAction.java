/*
 * Runs one of three map actions for a chosen coordinate, picked by kind: open the point screen
 * with its latitude and longitude as arguments, select the point in the view model, or hide the
 * activity's overlays and start following a route to it. Every kind returns Unit.
 */
package app.backup3;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import kotlin.Unit;

import androidx.core.os.BundleKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import app.models.MapLatLng;

import app.ui.helpers.ViewUtils;

import androidx.navigation.NavController;

import ru.obtavia.R;
import ru.obtavia.app.map.MapFragment;
import ru.obtavia.app.ui.MainActivity;
import ru.obtavia.domain.models.Point;

import app.tasks2.FollowToPointTask;

import androidx.navigation.fragment.FragmentKt;

import java.util.Date;

public final class MapNavigationAction implements Function0 {
    public final int kind;
    public final MapFragment fragment;
    public final MapLatLng point;

    public MapNavigationAction(MapFragment mapFragment, MapLatLng mapLatLng, int i) {
        this.kind = i;
        this.fragment = mapFragment;
        this.point = mapLatLng;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MapLatLng mapLatLng = this.point;
        MapFragment mapFragment = this.fragment;
        switch (this.kind) {
            case 0:
                NavController navController = FragmentKt.findNavController(mapFragment);
                Pair[] pairArr = new Pair[2];
                // Coordinates are narrowed from double to float for the navigation arguments,
                // keeping only about seven significant digits, so 55.755826 becomes roughly
                // 55.75583.
                Float f = Float.valueOf((float) mapLatLng.latitude);
                pairArr[0] = new Pair("argLatitude", f);
                Float f2 = Float.valueOf((float) mapLatLng.longitude);
                pairArr[1] = new Pair("argLongitude", f2);
                // mapFragment is given as the destination the navigation starts from and nav_point
                // as the target, with the coordinate bundle as arguments.
                ViewUtils.navigateIfCurrentDefaults(navController, R.id.mapFragment, R.id.nav_point, BundleKt.bundleOf(pairArr), null, 8);
                break;
            case 1:
                MapViewModel viewModel = mapFragment.getViewModel();
                // Point takes longitude before latitude, the reverse of the MapLatLng field order;
                // its four text fields are empty and its date is the current time.
                Point point = new Point(mapLatLng.longitude, mapLatLng.latitude, "", "", "", "", new Date(), null, true, null);
                viewModel.onPointSelected(point);
                break;
            default:
                // The host activity is cast to MainActivity, so this kind throws
                // ClassCastException under any other activity.
                FragmentActivity activity = mapFragment.requireActivity();
                ((MainActivity) activity).hideOverlays();
                MapViewModel viewModel2 = mapFragment.getViewModel();
                Point routePoint = new Point(mapLatLng.longitude, mapLatLng.latitude, "", "", "", "", new Date(), null, true, null);
                // The follow task is launched in the view model's scope, so it keeps running after
                // this call returns and is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FollowToPointTask(viewModel2, routePoint));
                break;
        }
        return unit;
    }
}
