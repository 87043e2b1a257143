/*
 * Handles result bundles delivered to the map fragment, one kind per result: scheme bounds, track
 * bounds, a point, removed map elements, a route request, converted coordinates and a generic
 * result. Each kind reads its keys from the bundle, drops a missing id or list, and hands the work
 * to the map view model, the map view or the fragment.
 */
package app.backup3;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;

import base.Unit;

import collections.ArrayUtils;
import collections.EmptyList;

import app.tasks.CoroutineLauncher;

import errors.Errors;

import ui.gesture.SuspendFunction2;

import java.util.List;

import app.map.overlay.Point2;
import mapactions.RouteType;
import app.map.overlay.Track;

import app.map.MapController;

import ru.obtavia.app.map.MapFragment;
import ru.obtavia.domain.models.Point;
import ru.fp.sdk.corext.SuspendActions;

import app.tasks2.DispatchingSuspendLambda;

import text.StringUtils;

public final class MapBundleHandler implements SuspendFunction2 {
    public final int kind;
    public final MapFragment fragment;

    public MapBundleHandler(MapFragment mapFragment, int i) {
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapFragment mapFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        // The first argument is the request key; only the converted-coordinates kind uses it.
        String requestKey = (String) obj;
        switch (this.kind) {
            case 0:
                BaseBundle schemeBundle = (Bundle) obj2;
                String schemeId = schemeBundle.getString("scheme_bounds_scheme_id");
                // Only a missing scheme id stops the save; unlike the track and point kinds, this
                // one does not test the id with isBlank.
                if (schemeId != null) {
                    MapViewModel viewModel = fragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new BackupSaveCoroutine(viewModel, schemeId, null, 1), 3);
                }
                return unit;
            case 1:
                BaseBundle trackBundle = (Bundle) obj2;
                String trackId = trackBundle.getString("track_bounds.track_id");
                // A Track action is dispatched only for a non-null id that fails the isBlank
                // check.
                if (trackId != null && !StringUtils.isBlank(trackId)) {
                    mapFragment.getViewModel().dispatchAction(new Track(trackId));
                }
                return unit;
            case 2:
                BaseBundle pointBundle = (Bundle) obj2;
                String string = pointBundle.getString("point_id");
                if (string != null && !StringUtils.isBlank(string)) {
                    mapFragment.getViewModel().dispatchAction(new Point2(string));
                }
                return unit;
            case 3:
                Bundle elementsBundle = (Bundle) obj2;
                List stringArrayList = elementsBundle.getStringArrayList("map_element_ids");
                // A missing id list is treated as empty; an empty list or a null map view leaves
                // the map untouched.
                if (stringArrayList == null) {
                    stringArrayList = EmptyList.INSTANCE;
                }
                if (!stringArrayList.isEmpty()) {
                    ViewGroup viewGroup = mapFragment.mapView;
                    if (viewGroup != null) {
                        ((MapController) viewGroup).removeElementIds(stringArrayList);
                    }
                }
                return unit;
            case 4:
                BaseBundle routeBundle = (Bundle) obj2;
                // Bundle.getDouble returns 0.0 for a missing key, so a bundle without coordinates
                // gives a point at longitude 0, latitude 0.
                double d = routeBundle.getDouble("point_longitude");
                double d2 = routeBundle.getDouble("point_latitude");
                String string2 = routeBundle.getString("point_name");
                // A missing point name becomes the empty string; longitude is passed before
                // latitude.
                Point point = new Point(d, d2, string2 == null ? "" : string2, null, null, null, null, null, false, null, 2033);
                // An index outside RouteType.ENTRIES gives null and falls back to TO_POINT; a
                // missing key reads as 0 through getInt.
                RouteType routeType = (RouteType) ArrayUtils.getOrNull(routeBundle.getInt("route_type"), RouteType.ENTRIES);
                if (routeType == null) {
                    routeType = RouteType.TO_POINT;
                }
                int ordinal = routeType.ordinal();
                // Ordinal 0 selects the point in the view model, ordinal 1 launches
                // DispatchingSuspendLambda with the point in the view model scope, and any other
                // ordinal goes to throwNoWhenBranchMatched.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Errors.throwNoWhenBranchMatched();
                        return null;
                    }
                    MapViewModel viewModel2 = mapFragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, null, new DispatchingSuspendLambda(viewModel2, point, null, 15, false), 3);
                    return unit;
                }
                mapFragment.getViewModel().onPointSelected(point);
                return unit;
            case 5:
                Bundle coordinatesBundle = (Bundle) obj2;
                // The request key and bundle are handed unchanged to the fragment's static
                // onConvertedCoordinates.
                MapFragment.onConvertedCoordinates(mapFragment, requestKey, coordinatesBundle);
                return unit;
            default:
                Bundle resultBundle = (Bundle) obj2;
                MapViewModel viewModel3 = mapFragment.getViewModel();
                // The default kind does not read the bundle; it only launches SuspendActions in
                // the view model scope.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel3), null, null, new SuspendActions(viewModel3, null, null, 25), 3);
                return unit;
        }
    }
}
