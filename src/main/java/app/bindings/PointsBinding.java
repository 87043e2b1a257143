package app.bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.points.PointsBindingInflater;
import app.spay.FolderItemBinding;

/**
 * View binding of layout/fragment_points.xml (the points screen). PointsBindingInflater looks the
 * views up and passes them in this constructor's order.
 */
public final class PointsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** btn_show_all: leaves the folder shown and lists all points again. */
    @NonNull
    public final MaterialButton folderBackButton;

    /** date_filter: the date range chip (clear button, filter text). */
    @NonNull
    public final FolderItemBinding dateFilterBinding;

    /** dragItem: the view drawn as the drag shadow when selected points are dragged. */
    @NonNull
    public final LinearLayout dragItem;

    /** folders_recycler_view: the folders, drop targets of dragged points. */
    @NonNull
    public final RecyclerView foldersRecycler;

    /** pointsBackupProblem: shown when the points' backup has a problem. */
    @NonNull
    public final MaterialButton backupWarning;

    /** recycler_view: the points. */
    @NonNull
    public final RecyclerView pointsRecycler;

    /** search_bar: the search field (field, its TextInputLayout). */
    @NonNull
    public final FolderItemBinding searchBar;

    /** search_query_filter: the search query chip (clear button, query text). */
    @NonNull
    public final FolderItemBinding searchFilterBinding;

    @NonNull
    public final MaterialToolbar toolbar;

    /** tv_folders: the folders heading. */
    @NonNull
    public final MaterialTextView footerView;

    /** tv_points: the points heading. */
    @NonNull
    public final MaterialTextView titleView;

    /** tv_points_count: the number of points listed. */
    @NonNull
    public final MaterialTextView countView;

    /** tv_points_not_found: the hint that a search found nothing. */
    @NonNull
    public final MaterialTextView hintView;

    /** search_button_bar: opens the search field (button, label). */
    @NonNull
    public final FolderItemBinding searchButtonBar;

    /** folder_header: the folders header; a tap shows all folders, its button adds a point. */
    @NonNull
    public final FolderItemBinding folderHeader;

    /** btn_import: imports points from a file. */
    @NonNull
    public final MaterialButton importButton;

    /** btn_export: exports the points to a file. */
    @NonNull
    public final MaterialButton exportButton;

    public PointsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton folderBackButton,
            @NonNull FolderItemBinding dateFilterBinding, @NonNull LinearLayout dragItem,
            @NonNull RecyclerView foldersRecycler, @NonNull MaterialButton backupWarning,
            @NonNull RecyclerView pointsRecycler, @NonNull FolderItemBinding searchBar,
            @NonNull FolderItemBinding searchFilterBinding, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView footerView, @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView countView, @NonNull MaterialTextView hintView,
            @NonNull FolderItemBinding searchButtonBar, @NonNull FolderItemBinding folderHeader,
            @NonNull MaterialButton importButton, @NonNull MaterialButton exportButton) {
        this.rootView = rootView;
        this.folderBackButton = folderBackButton;
        this.dateFilterBinding = dateFilterBinding;
        this.dragItem = dragItem;
        this.foldersRecycler = foldersRecycler;
        this.backupWarning = backupWarning;
        this.pointsRecycler = pointsRecycler;
        this.searchBar = searchBar;
        this.searchFilterBinding = searchFilterBinding;
        this.toolbar = toolbar;
        this.footerView = footerView;
        this.titleView = titleView;
        this.countView = countView;
        this.hintView = hintView;
        this.searchButtonBar = searchButtonBar;
        this.folderHeader = folderHeader;
        this.importButton = importButton;
        this.exportButton = exportButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return PointsBindingInflater.INFLATER.invoke(inflater, parent, attachToParent);
    }
}
