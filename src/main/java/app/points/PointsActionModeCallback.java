/*
 * Drives the contextual action bar for selected points in the points fragment. It inflates the
 * action menu and refreshes it through a main-thread coroutine whenever the mode is prepared.
 * Clicks on delete, toggle-visibility and remove-from-folder are routed to work on the fragment's
 * selected points. On destroy it clears the fragment's selection tracker and nulls the fragment's
 * actionMode, so the next selection starts a fresh mode.
 */
package app.points;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.List;

import app.spay.PointVisibilityToggle;
import app.spay.PointsMenuPreparer;
import app.actions.DeletePointsDialog;
import app.ui.helpers.ViewUtils;
import androidx.recyclerview.selection.SelectionTracker;
import kotlinx.coroutines.CoroutineDispatcher;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.points.PointsFragment;
import ru.obtavia.domain.models.Point;

public final class PointsActionModeCallback implements ActionMode.Callback {
    public final PointsFragment fragment;

    public PointsActionModeCallback(PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // A null item gives a null id, which reaches the final else-if and returns false, so the
        // click counts as not handled.
        Integer itemId = item != null ? Integer.valueOf(item.getItemId()) : null;
        final PointsFragment fragment = this.fragment;
        if (itemId != null && itemId.intValue() == R.id.item_delete_selected) {
            Collection<Point> points = fragment.getSelectedPoints();
            // The finisher wraps the mode so the delete dialog can end it later. An empty
            // selection returns before any dialog is shown but still reports the click as handled.
            ActionModeFinisher finishThunk = new ActionModeFinisher(mode);
            if (points.isEmpty()) {
                return true;
            }
            app.ui.helpers.BottomSheetsKt.showBottomSheet(fragment, new DeletePointsDialog(fragment, points, finishThunk));
            return true;
        }
        if (itemId != null && itemId.intValue() == R.id.item_toggle_visibility_selected) {
            Iterable<Point> selectedPoints = fragment.getSelectedPoints();
            TrackPointsViewModel viewModel = fragment.getViewModel();
            // One coroutine per point is launched in the view model's scope. The mode is finished
            // right after launching, without waiting for the toggles.
            for (final Point point : selectedPoints) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PointVisibilityToggle(viewModel, point));
            }
            // With a null mode this branch falls through to the final return true.
            if (mode != null) {
                mode.finish();
                return true;
            }
        } else if (itemId == null || itemId.intValue() != R.id.item_remove_from_folder) {
            return false;
        } else {
            TrackPointsViewModel viewModel2 = fragment.getViewModel();
            List<Point> points2 = fragment.getSelectedPoints();
            // Read only so that the dispatcher holder is initialised before launching.
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The move runs in a new scope on the IO dispatcher, not tied to the view model, and
            // is passed the selected points, the view model and an empty string.
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PointsMoveCoroutine(points2, viewModel2, ""));
            if (mode != null) {
                mode.finish();
            }
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater;
        // The menu is inflated only when both mode and its inflater exist. True is returned either
        // way, so the mode still starts.
        if (!(mode == null || (menuInflater = mode.getMenuInflater()) == null)) {
            menuInflater.inflate(R.menu.points_menu_action_mode, menu);
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        PointsFragment fragment = this.fragment;
        SelectionTracker<String> selectionState = fragment.selectionTracker;
        if (selectionState != null) {
            selectionState.clearSelection();
        }
        // PointsSelectionListener starts a new mode only while this field is null, so resetting it
        // here lets the next selection open one.
        fragment.actionMode = null;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Read only so that the dispatcher holder is initialised before launching.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The preparer runs asynchronously on the main dispatcher, so true is returned before
        // PointsMenuPreparer has touched the menu.
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PointsMenuPreparer(this.fragment, menu));
        return true;
    }
}
