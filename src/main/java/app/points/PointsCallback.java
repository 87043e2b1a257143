/*
 * A single Function1 class serves as many callbacks of the points screen; the int type given at
 * construction picks both the action and the argument type that invoke expects. Types 0 to 3 take
 * a Folder, type 4 takes a String export name, and types 5 to 7 take a Point. Any other value
 * fills in a DialogBuilder for deleting all points. PointsDialogFactory creates these callbacks
 * with fixed types when it builds the adapters, so each type number must keep its meaning on both
 * sides. Every branch returns Unit.
 */
package app.points;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import androidx.navigation.fragment.FragmentKt;
import app.models.Folder;
import app.models.PointsFilters;
import androidx.navigation.NavOptions;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import app.ui.helpers.ViewUtils;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.navigation.NavOptionsBuilderKt;



import androidx.activity.result.ActivityResultLauncher;

import ui.dialogs.DialogBuilder;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.points.PointsFragment;
import ru.obtavia.domain.models.Point;

public final class PointsCallback implements Function1 {
    public final int type;
    public final PointsFragment fragment;

    public PointsCallback(PointsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
    	Unit result = Unit.INSTANCE;

        TrackPointsViewModel viewModel;
        int type = this.type;
        NavController controller;

        PointsFragment fragment = this.fragment;
        switch (type) {
            case 0:
            	Folder folder = (Folder) param;
            	controller = FragmentKt.findNavController(fragment);
            	String folderId = folder.getId();
            	// navigate only when the current destination offers the action
            	NavDestination destination = controller.getCurrentDestination();
            	if (destination != null && destination.getAction(R.id.action_nav_points_fragment_to_nav_folder_dialog) != null) {
            	    Bundle bundle = new Bundle();
            	    bundle.putString("folderId", folderId);
            	    controller.navigate(R.id.action_nav_points_fragment_to_nav_folder_dialog, bundle, null);
            	}
                break;
            case 1:
            	folder = (Folder) param;
            	MutableStateFlow filters = fragment.getViewModel().filtersState;
            	Object value;
            	// compareAndSet loop: read the current filters and replace only the folder,
            	// keeping the query and the date filter. If another writer changes the value
            	// between the read and the set, the loop retries with the new value.
            	while (!filters.compareAndSet(value = filters.getValue(),
            	        new PointsFilters(folder, ((PointsFilters) value).getQuery(), ((PointsFilters) value).getDateFilter()))) {}
                break;
            case 2:
            	folder = (Folder) param;
            	// getClass() throws on a null argument before the view model is touched.
            	folder.getClass();
            	viewModel = fragment.getViewModel();
            	viewModel.getClass();
            	viewModel.toggleFolderVisibility(folder);
                break;
            case 3:
            	folder = (Folder) param;
            	folder.getClass();
            	app.ui.helpers.BottomSheetsKt.showBottomSheet(fragment, new DeleteFolderDialog(fragment, folder));
                break;
            case 4:
            	String exportName = (String) param;
            	exportName.getClass();
            	// The name is stored before the picker opens because FileResultCallback reads
            	// exportName when the picker returns and then clears it.
            	fragment.getViewModel().exportName = exportName;
            	ActivityResultLauncher launcher = fragment.exportLauncher;
            	fragment.getViewModel();
            	// The launcher gets the suggested file name from the static getExportGpxFileName.
            	launcher.launch(TrackPointsViewModel.getExportGpxFileName());
                break;
            case 5:
                Point point = (Point) param;
                point.getClass();
                // The point id is posted as a fragment result under point_request_key before the
                // screen moves to the map.
                Pair pointWrapper = new Pair("point_id", point.id);
                androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "point_request_key", BundleKt.bundleOf(pointWrapper));
                NavController controller2 = FragmentKt.findNavController(fragment);
                // The move from nav_points_fragment to nav_map also passes nav options built from
                // NavOptions: back to the map already on the stack, not a second one.
                ViewUtils.navigateIfCurrent(controller2, R.id.nav_points_fragment, R.id.nav_map, null, new NavOptions.Builder().setPopUpTo(R.id.nav_map, false).setLaunchSingleTop(true).build());
                return result;
            case 6:
            	point = (Point) param;
            	point.getClass();
            	controller = FragmentKt.findNavController(fragment);
            	Pair idWrapper = new Pair("argPointId", point.id);
                // Opens the point screen with the id under argPointId, passing nav_points_fragment
                // as the destination it must be leaving.
                ViewUtils.navigateIfCurrentDefaults(controller, R.id.nav_points_fragment, R.id.nav_point, BundleKt.bundleOf(idWrapper), null, 8);
                return result;
            case 7:
            	point = (Point) param;
            	point.getClass();
            	viewModel = fragment.getViewModel();
            	viewModel.getClass();
            	viewModel.togglePointVisibility(point);
                break;
            default:
            	// The argument is a DialogBuilder being filled in. Its confirm action is
            	// PointsDialogFactory type 0, which launches PointsSyncCoroutine in the view model
            	// scope.
            	DialogBuilder dialog = (DialogBuilder) param;
            	dialog.getClass();
                dialog.title = fragment.getString(R.string.dialog_title);
                dialog.text = fragment.getString(R.string.dialog_delete_all_points);
                dialog.subtitle = fragment.getString(R.string.dialog_delete_text);
                dialog.onConfirm = new PointsDialogFactory(fragment, 0);
                return result;
        }
        return result;
    }
}
