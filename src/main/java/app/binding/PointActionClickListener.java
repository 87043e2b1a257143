/*
 * Handles taps in the point actions screen for one point, with kind selecting the action: posting
 * a follow-to-point result and going back, sharing the location, opening the point screen, or
 * showing a bottom sheet. Follow results go out under the key "request_follow_to_point" with
 * latitude, longitude, name and route_type.
 */
package app.binding;

import android.view.View;

import app.callbacks.CallbackDispatcher;
import app.ui.helpers.ViewUtils;
import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.PointActionsFragment;
import ru.obtavia.domain.models.Point;

public final class PointActionClickListener implements View.OnClickListener
{
    public final Point point;
    public final PointActionsFragment fragment;
    public final int kind;

    public PointActionClickListener(PointActionsFragment fragment, Point point, int n) {
        kind = n;
        this.fragment = fragment;
        this.point = point;
    }

    @Override
    public final void onClick(View view) {
        kotlin.Pair pair17;
        int n;
        kotlin.Pair pair2;
        switch(kind) {
            // Kinds 0 and 1 build the same four-entry bundle and differ only in route_type, 0 here
            // and 1 in the next case.
            case 0:
                kotlin.Pair pair0 = new kotlin.Pair("point_latitude", point.getLatitude());
                kotlin.Pair pair1 = new kotlin.Pair("point_longitude", point.getLongitude());
                pair2 = new kotlin.Pair("point_name", point.getName());
                pair17 = new kotlin.Pair("route_type", 0);
                androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "request_follow_to_point", androidx.core.os.BundleKt.bundleOf(pair0, pair1, pair2, pair17));
                // The result is set before going back, so the listener on the previous screen
                // receives it once that screen is shown again.
                ViewUtils.goBack(fragment);
                return;
            case 1:
                // n only carries the route type of 1 into the bundle.
                n = 1;

                kotlin.Pair followLatPair = new kotlin.Pair("point_latitude", point.getLatitude());
                kotlin.Pair followLonPair = new kotlin.Pair("point_longitude", point.getLongitude());
                kotlin.Pair followNamePair = new kotlin.Pair("point_name", point.getName());
                kotlin.Pair followRouteTypePair = new kotlin.Pair("route_type", n);
                androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "request_follow_to_point", androidx.core.os.BundleKt.bundleOf(followLatPair, followLonPair, followNamePair, followRouteTypePair));
                ViewUtils.goBack(fragment);
                break;
            case 2:
                ViewUtils.shareLocation(fragment, point);
                break;
            // Opens the point screen from pointActionsFragment toward nav_point, passing the
            // point's id as argPointId.
            case 3:
                androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                kotlin.Pair navPointPairs[] = new kotlin.Pair[1];

                navPointPairs[0] = new kotlin.Pair("argPointId", point.getId());
                ViewUtils.navigateIfCurrentDefaults(navController, R.id.pointActionsFragment, R.id.nav_point, androidx.core.os.BundleKt.bundleOf(navPointPairs), null, 8);
                break;
            // Every kind above 3 lands here and shows a bottom sheet whose callback is a
            // CallbackDispatcher of kind 7 bound to this fragment and point.
            default:
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(7, fragment, point);

                app.ui.helpers.BottomSheetsKt.showBottomSheet(fragment, (kotlin.jvm.functions.Function1) callbackDispatcher);
        }
    }
}
