/*
 * Click handler for the points screen whose int type, set at construction, selects one of ten
 * actions. These are: clear the folder filter; open the start or end date picker; launch
 * PointsFragmentCoroutine and close the date dialog; clear the date range and close the dialog;
 * toggle or clear the search query; open the backup screen; show the date dialog; or just clear
 * the date range. Types 1 to 3 use the view lifecycle owner, which Fragment provides only while
 * its view exists. PointsDialogFactory attaches types 1 to 4 to the date dialog's controls.
 */
package app.points;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.navigation.fragment.NavHostFragment;
import app.models.PointsFilters;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.ui.helpers.ViewUtils;

import androidx.navigation.NavController;

import app.spay.PointsDatePicker;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.points.PointsFragment;

public final class PointsClickListener implements View.OnClickListener {
    public final int type;
    public final PointsFragment fragment;

    public PointsClickListener(PointsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TrackPointsViewModel viewModel;
        int type = this.type;
        Dialog dialog;
        switch (type) {
            case 0:
                {
                    MutableStateFlow filters = fragment.getViewModel().filtersState;
                    Object value;
                    // retry until the folder filter is cleared atomically
                    while (!filters.compareAndSet(value = filters.getValue(),
                            new PointsFilters(null, ((PointsFilters) value).getQuery(), ((PointsFilters) value).getDateFilter()))) {}
                    return;
                }
            case 1:
                {
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    viewLifecycleOwner.getClass();
                    // The picker runs in the view lifecycle scope, so it is cancelled when the
                    // view is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new PointsDatePicker(fragment, PeriodBound.START, null, 18));
                    return;
                }
            case 2:
                {
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    viewLifecycleOwner.getClass();
                    // Same as type 1, but for the END bound.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new PointsDatePicker(fragment, PeriodBound.END, null, 18));
                    return;
                }
            case 3:
                {
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    viewLifecycleOwner.getClass();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointsFragmentCoroutine(fragment, null, 0));
                    // The coroutine is launched first and the dialog is dismissed right away,
                    // without waiting for the coroutine.
                    dialog = (Dialog) fragment.listStateHolder.getValue();
                    dialog.dismiss();
                    return;
                }
            case 4:
                viewModel = fragment.getViewModel();
                // Unlike the default branch, which only clears the range, this one also closes the
                // dialog.
                viewModel.setDateRange(null);
                dialog = (Dialog) fragment.listStateHolder.getValue();
                dialog.dismiss();
                return;
            case 5:
                viewModel = fragment.getViewModel();
                // Toggles the query. No current query gives an empty string, and any existing
                // query gives null; for example, a null query becomes "" and "lake" becomes null.
                String safeInput = ((PointsFilters) fragment.getViewModel().filtersState.getValue()).getQuery() == null ? "" : null;
                viewModel.setSearchQuery(safeInput);
                return;
            case 6:
                viewModel = fragment.getViewModel();
                viewModel.setSearchQuery(null);
                return;
            case 7:
                NavController controller = NavHostFragment.findNavController(fragment);
                // Moves to nav_backup, naming nav_points_fragment as the expected current
                // destination.
                ViewUtils.navigateIfCurrentDefaults(controller, R.id.nav_points_fragment, R.id.nav_backup, null, null, 12);
                return;
            case 8:
                dialog = (Dialog) fragment.listStateHolder.getValue();
                // Shows the same holder value that types 3 and 4 dismiss.
                dialog.show();
                return;
            default:
                viewModel = fragment.getViewModel();
                viewModel.setDateRange(null);
        }
    }
}
