/*
 * A single Function0 class supplies several objects and one confirm action for the points screen;
 * the int type picks what invoke returns. Type 0 launches a sync coroutine and returns Unit, and
 * type 1 returns the points app-bar title. Type 2 inflates and binds the date-filter layout. Type
 * 3 builds the date dialog from a binding and attaches PointsClickListener types 1 to 4 to it.
 * Type 4 builds the point adapter, and any other type builds the folder adapter, both from
 * PointsCallback instances. Type 3 casts fragment.searchStateHolder's value, so that holder must
 * hold a FilterViewModel, the kind of binding type 2 creates.
 */
package app.points;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.points.ui.PointAdapter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ui.helpers.ViewUtils;

import databinding.FilterViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.points.PointsFragment;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import kotlinx.coroutines.CoroutineScope;

import androidx.viewbinding.ViewBindings;

public final class PointsDialogFactory implements Function0 {
    public final int type;
    public final PointsFragment fragment;

    public PointsDialogFactory(PointsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        TrackPointsViewModel viewModel;
        int type = this.type;
        PointsFragment fragment = this.fragment;
        switch (type) {
            case 0:
                viewModel = fragment.getViewModel();
                viewModel.getClass();
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                DefaultScheduler defaultScheduler = DefaultScheduler.INSTANCE;
                PointsSyncCoroutine coroutine = new PointsSyncCoroutine(viewModel, null);
                // The sync runs on the IO dispatcher within the view model scope, so it is not
                // tied to the dialog but is cancelled when the view model is cleared.
                BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                result = Unit.INSTANCE;
                break;
            case 1:
                result = fragment.getString(R.string.app_bar_points_title);
                break;
            case 2:
                // Inflated without a parent and not attached; the dialog receives the view later.
                View rootView = fragment.getLayoutInflater().inflate(R.layout.dialog_date_filter, null, false);
                // id always names the view currently being looked up, so the error below reports
                // the first one missing. For example, if btn_undo is absent, id is R.id.btn_undo
                // when the checks stop.
                int id = R.id.btn_show;
                MaterialButton btnShow = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_show);
                if (btnShow != null) {
                    id = R.id.btn_undo;
                    MaterialButton btnUndo = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_undo);
                    if (btnUndo != null) {
                        id = R.id.tv_end_date;
                        MaterialTextView tvEndDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_end_date);
                        if (tvEndDate != null) {
                            id = R.id.tv_from_date;
                            MaterialTextView tvFromDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_from_date);
                            if (tvFromDate != null) {
                                id = R.id.tv_select_period;
                                // tv_select_period, tv_from_date and tv_to_date are only checked
                                // for presence. The binding keeps the root and four of the seven
                                // views that are looked up.
                                MaterialTextView tvSelectPeriod = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_select_period);
                                if (tvSelectPeriod != null) {
                                    id = R.id.tv_start_date;
                                    MaterialTextView tvStartDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_start_date);
                                    if (tvStartDate != null) {
                                        id = R.id.tv_to_date;
                                        MaterialTextView tvToDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_to_date);
                                        if (tvToDate != null) {
                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                            return new FilterViewModel(root, btnShow, btnUndo, tvEndDate, tvStartDate);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Throws NullPointerException with the resource name of the missing view.
                Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                result = null;
                break;
            case 3:
                FilterViewModel binding = (FilterViewModel) fragment.searchStateHolder.getValue();
                binding.tvStartDate.setOnClickListener(new PointsClickListener(fragment, 1));
                binding.tvEndDate.setOnClickListener(new PointsClickListener(fragment, 2));
                binding.btnShow.setOnClickListener(new PointsClickListener(fragment, 3));
                binding.btnUndo.setOnClickListener(new PointsClickListener(fragment, 4));
                Dialog dialog = new Dialog(fragment.requireContext());
                ConstraintLayout container = binding.root;
                container.getClass();
                // PointsClickListener casts listStateHolder's value to Dialog to show and dismiss
                // it.
                ViewUtils.showFullWidthDialog(dialog, container);
                result = dialog;
                break;
            case 4:
                // Point callbacks are types 5, 6 and 7: post the point id and go to the map, open
                // the point screen, and toggle point visibility.
                PointsCallback onExportClick = new PointsCallback(fragment, 5);
                PointsCallback onEditClick = new PointsCallback(fragment, 6);
                PointsCallback onDeleteClick = new PointsCallback(fragment, 7);
                result = new PointAdapter(onExportClick, onEditClick, onDeleteClick);
                break;
            default:
                // Folder callbacks are types 0 to 4: open the folder dialog, set the folder
                // filter, toggle folder visibility, offer deletion in a bottom sheet, and store an
                // export name before launching the export picker.
                PointsCallback onCreateFolder = new PointsCallback(fragment, 0);
                PointsCallback onShowAllPoints = new PointsCallback(fragment, 1);
                PointsCallback onFolderSelected = new PointsCallback(fragment, 2);
                PointsCallback onFolderMore = new PointsCallback(fragment, 3);
                PointsCallback onPointChecked = new PointsCallback(fragment, 4);
                result = new FolderListAdapter(onCreateFolder, onShowAllPoints, onFolderSelected, onFolderMore, onPointChecked);
        }
        return result;
    }
}
