/*
 * Applies values emitted by the points fragment's flows to its views, with caseId choosing the
 * handler. Case 0 feeds a list to the list adapter, the no-results hint and the count label. Case
 * 1 feeds a list to the points adapter and shows or hides the content and footer together. Case 2
 * applies a PointsFilters to the title, the folder back button, the date chip and the search chip.
 * Any other id treats the value as a SortOrder and refreshes the points list. Every branch returns
 * UnitValue.INSTANCE directly and never suspends.
 */
package app.points;

import app.tasks.CoroutineLauncher;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.e1_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.models.DateRange;
import app.models.PointsFilters;
import app.models.Folder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.spay.FolderItemBinding;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.points.PointsFragment;

import app.lang.UnitValue;

import app.bindings.PointsBinding;
import app.bindings.FilterViewModel;
import app.pipeline.FlowCollector;
import app.util.Continuation2;
import app.compose.util.ViewBindingHolder;
import app.map.overlay2.SortOrder;
import app.ui.helpers.ViewUtils;
import app.text.StringUtils;

public final class PointsCollector implements FlowCollector {
    // Selects which of the fragment's flows this collector handles.
    public final int caseId;
    public final PointsFragment fragment;

    public PointsCollector(PointsFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Continuation2 continuation) {
        // Only 0, 1 and 2 have their own branch; any other caseId falls to the sort-order handler.
        int i = this.caseId;
        UnitValue unit = UnitValue.INSTANCE;
        PointsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                List it = (List) obj;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. The hint is hidden whenever
                // results exist. It is shown only when the list is empty and the current name
                // query is non-blank. An empty list with a blank query leaves the hint as it was.
                if (!it.isEmpty()) {
                    ViewBindingHolder viewBindingHolder = fragment.binding;
                    ((PointsBinding) viewBindingHolder).hintView.setVisibility(8);
                } else {
                    String query = ((PointsFilters) fragment.getViewModel().nameFlow.getValue()).query;
                    if (query != null && !StringUtils.isBlank(query)) {
                        ViewBindingHolder viewBindingHolder2 = fragment.binding;
                        ((PointsBinding) viewBindingHolder2).hintView.setVisibility(0);
                    }
                }
                fragment.getListAdapter().m(it);
                ViewBindingHolder viewBindingHolder3 = fragment.binding;
                TextView textView = ((PointsBinding) viewBindingHolder3).countView;
                Context requireContext = fragment.requireContext();
                // For example, a list of 3 points formats points_count_value with 3.
                textView.setText(requireContext.getString(R.string.points_count_value, new Integer(it.size())));
                return unit;
            case 1:
                List it2 = (List) obj;
                fragment.getPointsAdapter().m(it2);
                ViewBindingHolder viewBindingHolder4 = fragment.binding;
                PointsBinding binding = (PointsBinding) viewBindingHolder4;
                View footerView = binding.footerView;
                boolean isEmpty = it2.isEmpty();
                View view = binding.contentView;
                // Content and footer always share one visibility: both are hidden for an empty
                // list and both are shown otherwise.
                if (!isEmpty) {
                    view.setVisibility(0);
                    footerView.setVisibility(0);
                } else {
                    view.setVisibility(8);
                    footerView.setVisibility(8);
                }
                return unit;
            case 2:
                PointsFilters pointsFilters = (PointsFilters) obj;
                Folder folder = pointsFilters.folder;
                ViewBindingHolder viewBindingHolder5 = fragment.binding;
                // Entering a folder saves the adapter's selectedPosition into the view model.
                // Leaving one passes that position to the adapter's d, then sets it to -1.
                if (folder != null) {
                    PointsBinding binding2 = (PointsBinding) viewBindingHolder5;
                    binding2.titleView.setText(fragment.getString(R.string.points_in_folder));
                    binding2.folderBackButton.setVisibility(0);
                    fragment.getViewModel().savedPosition = fragment.getPointsAdapter().selectedPosition;
                } else {
                    PointsBinding binding3 = (PointsBinding) viewBindingHolder5;
                    binding3.titleView.setText(fragment.getString(R.string.points));
                    binding3.folderBackButton.setVisibility(8);
                    fragment.getPointsAdapter().d(fragment.getPointsAdapter().selectedPosition);
                    fragment.getPointsAdapter().selectedPosition = -1;
                }
                DateRange dateRange = pointsFilters.dateFilter;
                // With a date range, the filter view model's start and end fields and the date
                // chip text all use formatLongDate, and the chip's button is shown.
                if (dateRange != null) {
                    Date date2 = dateRange.endDate;
                    Date date = dateRange.startDate;
                    FilterViewModel filterViewModel = (FilterViewModel) fragment.viewModel.getValue();
                    filterViewModel.startDateView.setText(ViewUtils.formatLongDate(date));
                    filterViewModel.endDateView.setText(ViewUtils.formatLongDate(date2));
                    ViewBindingHolder viewBindingHolder6 = fragment.binding;
                    FolderItemBinding folderItemBinding = ((PointsBinding) viewBindingHolder6).dateFilterBinding;
                    TextView textView2 = (com.google.android.material.textview.MaterialTextView) folderItemBinding.secondView;
                    String string2 = fragment.getString(R.string.date_filter);
                    Object[] args = {ViewUtils.formatLongDate(date), ViewUtils.formatLongDate(date2)};
                    // date_filter is formatted with the start date first and the end date second.
                    textView2.setText(String.format(string2, Arrays.copyOf(args, 2)));
                    ((com.google.android.material.button.MaterialButton) folderItemBinding.firstView).setVisibility(0);
                } else {
                    // Without a date range, a PointsFragmentCoroutine is launched in the view
                    // lifecycle scope. The chip then reads all_time with its button hidden.
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    CoroutineLauncher.launch(e1_2.h(viewLifecycleOwner), null, null, new PointsFragmentCoroutine(fragment, null, 8), 3);
                    ViewBindingHolder viewBindingHolder7 = fragment.binding;
                    FolderItemBinding folderItemBinding2 = ((PointsBinding) viewBindingHolder7).dateFilterBinding;
                    ((com.google.android.material.textview.MaterialTextView) folderItemBinding2.secondView).setText(fragment.getString(R.string.all_time));
                    ((com.google.android.material.button.MaterialButton) folderItemBinding2.firstView).setVisibility(8);
                }
                String str = pointsFilters.query;
                // A non-blank query shows the search chip with the query text. A null or blank
                // query hides the chip and the hint, clears the search field, restores its hint
                // and hides search.
                if (str != null && !StringUtils.isBlank(str)) {
                    ViewBindingHolder viewBindingHolder8 = fragment.binding;
                    FolderItemBinding folderItemBinding3 = ((PointsBinding) viewBindingHolder8).searchFilterBinding;
                    ((LinearLayout) folderItemBinding3.root).setVisibility(0);
                    ((MaterialTextView) folderItemBinding3.secondView).setText(str);
                    ((MaterialButton) folderItemBinding3.firstView).setVisibility(0);
                } else {
                    ViewBindingHolder viewBindingHolder9 = fragment.binding;
                    PointsBinding binding4 = (PointsBinding) viewBindingHolder9;
                    ((LinearLayout) binding4.searchFilterBinding.root).setVisibility(8);
                    binding4.hintView.setVisibility(8);
                    com.google.android.material.textfield.TextInputEditText searchInput = (TextInputEditText) binding4.searchBinding.firstView;
                    Editable text = searchInput.getText();
                    // An EditText's getText can return null, so it is checked before clearing.
                    if (text != null) {
                        text.clear();
                    }
                    searchInput.setHint(fragment.getString(R.string.search_by_points));
                    fragment.setSearchVisible(false);
                }
                return unit;
            default:
                // The emitted sort order is not read; every emission just calls m() on the points
                // list.
                SortOrder it3 = (SortOrder) obj;
                ViewBindingHolder viewBindingHolder10 = fragment.binding;
                ((PointsBinding) viewBindingHolder10).pointsList.m();
                return unit;
        }
    }
}
