/*
 * Runs the saved points screen: a folders list and a points list that follow the view model's
 * filters and sort order, multi-selection of points that drives a contextual action mode, a search
 * bar that takes the toolbar's place, a sort and actions menu, and import and export through the
 * system document pickers. setupViews wires the recyclers, the SelectionTracker and every
 * listener. bindData starts collectors that feed showPoints, showFolders and showFilters. The
 * selection tracker, action mode and its bar view are public fields that the helper classes built
 * with this fragment read and write. onDestroyView releases everything tied to the view and resets
 * the list holder, so the next view gets a fresh one.
 */
package ru.obtavia.app.ui.fragments.points

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.PreferencesStore
import app.bindings.PointsBinding
import app.map.overlay2.SortOrder
import app.models.FolderWithPointsCount
import app.models.PointWithFolderName
import app.models.PointsFilters
import app.points.FileResultCallback
import app.points.FolderListAdapter
import app.points.PointsActionModeCallback
import app.points.PointsCallback
import app.points.CallbackDispatcher
import app.points.PointsDragListener
import app.points.PointsActionModeObserver
import app.points.PointsClickListener
import app.points.PointsDialogFactory
import app.points.PointsFragmentCoroutine
import app.points.TrackPointsViewModel
import app.points.ui.PointAdapter
import app.points.ui.PointTouchHelper
import app.selection.PointKeyProvider
import app.points.PointsSearchActionListener
import app.tracks.HintClearFocusListener
import app.points.PointsSearchTextWatcher
import app.ui.helpers.ViewUtils
import app.ui6.BindingFragment
import databinding.FilterViewModel
import ru.obtavia.R

class PointsFragment :
    BindingFragment<PointsBinding>(PointsBinding::inflate),
    MenuProvider {

    /**
     * Holds the filters, the sort order, the folder row's saved position and the actionsAllowed
     * flag; it outlives the view, so these survive view recreation.
     */
    override val viewModel: TrackPointsViewModel by viewModel()

    /** The stored settings, whose last backup status the backup warning shows. */
    val settings: PreferencesStore by inject()

    /**
     * requireContext only works once the fragment is attached, so the first read must come after
     * that; the string is then cached for the fragment's life.
     */
    override val screenName: String by lazy {
        requireContext().getString(R.string.main_activity_lable_points)
    }

    private val pointsAdapter: FolderListAdapter
        get() = pointsAdapterHolder
    /**
     * Built once per fragment instance and kept across views: each setupViews attaches it to the
     * new folders recycler, and onDestroyView detaches it.
     */
    private val pointsAdapterHolder: FolderListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FolderListAdapter(PointsCallback(this, 0), PointsCallback(this, 1), PointsCallback(this, 2), PointsCallback(this, 3), PointsCallback(this, 4))
    }

    private val listAdapter: PointAdapter
        get() = listAdapterHolder
    /**
     * Like the folders adapter, it lives as long as the fragment and is attached to, then detached
     * from, each view's points recycler.
     */
    private val listAdapterHolder: PointAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PointAdapter(PointsCallback(this, 5), PointsCallback(this, 6), PointsCallback(this, 7))
    }

    /**
     * Passed to startActionMode when a restored selection is non-empty.
     */
    @JvmField val actionModeCallback = PointsActionModeCallback(this)

    private val searchBarHolder by lazy {
        SearchStateHolder(
            onShowSearch = { setSearchVisible(true) },
            onSearch = { query ->
                viewModel.updateFilter { copy(query = query) }
            },
        )
    }
    /**
     * The holder is built on first use for each view and keeps that view's recycler, so it must
     * first be touched after the binding is inflated.
     */
    private var pointsListHolderLazy = newPointsListHolder()
    /**
     * Reading this forces the current lazy, so it binds to whatever points recycler the binding
     * holds at that moment.
     */
    private val pointsListHolder get() = pointsListHolderLazy.value
    /**
     * Each call returns a new, unforced Lazy; onDestroyView swaps one in so the holder for the
     * next view is built against that view's recycler, not the destroyed one.
     */
    private fun newPointsListHolder() = lazy {
        ListStateHolder(
            newListState = binding.pointsRecycler,
            scrollListener = GlobalList(this)
        )
    }

    /** The date range dialog's views (PointsDialogFactory 2), inflated on first use. */
    @JvmField
    val searchStateHolder: Lazy<FilterViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        PointsDialogFactory(this, 2).invoke() as FilterViewModel
    }

    /** The date range dialog over them (PointsDialogFactory 3); the date chip shows it. */
    @JvmField
    val listStateHolder: Lazy<Dialog> = lazy(LazyThreadSafetyMode.NONE) {
        PointsDialogFactory(this, 3).invoke() as Dialog
    }

    /**
     * Non-null only between setupViews and onDestroyView, which is why every use goes through a
     * safe call.
     */
    @JvmField var selectionTracker: SelectionTracker<String>? = null

    /**
     * Receives selection changes from the tracker; created in setupViews and dropped in
     * onDestroyView.
     */
    private var actionListener: PointsActionModeObserver? = null

    /**
     * The Activity Result API requires registration before the fragment is started, which is why
     * both launchers are field initializers. The FileResultCallback type is 0 for the
     * open-document result and 1 for the create-document result.
     */
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(), FileResultCallback(this, 0)
    )

    @JvmField val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument(), FileResultCallback(this, 1)
    )

    /**
     * Set when a restored selection restarts the action mode; finishActionMode ends it and clears
     * it.
     */
    @JvmField var actionMode: ActionMode? = null
    @JvmField
    var customView: View? = null

    override fun bindData() {
        // The glue's collectors while the view is resumed (PointsFragmentCoroutine 7, app.tasks.PointsTabCollectors): the points
        // list, the folders, the filters, the sort order (it rebuilds the toolbar's menu) and the backup warning.
        viewLifecycleOwner.lifecycleScope.launch(block = PointsFragmentCoroutine(this, 7))
    }

    /** PointsCollector 1: the folders, their heading and list shown only while there are folders. */
    fun showFolders(folders: List<FolderWithPointsCount>) {
        pointsAdapter.submitList(folders)
        // One value drives both views, so an empty folder list hides the folders recycler and its
        // footer together.
        val visibility = if (folders.isEmpty()) View.GONE else View.VISIBLE
        binding.foldersRecycler.visibility = visibility
        binding.footerView.visibility = visibility
    }

    /** PointsCollector 0: a search that found nothing says so; the count follows the list. */
    fun showPoints(state: List<PointWithFolderName>) {
        // With an empty list and a blank query the hint is left as it was; showFilters hides it
        // whenever the query becomes blank.
        if (state.isNotEmpty()) {
            binding.hintView.visibility = View.GONE
        } else if (!viewModel.filtersState.value.query.isNullOrBlank()) {
            binding.hintView.visibility = View.VISIBLE
        }
        pointsListHolder.updateState(state)
        // The count is the size of the list as delivered, e.g. 12 filtered points gives the
        // formatted string with 12.
        binding.countView.text = getString(R.string.points_count_value, state.size)
    }

    /**
     * PointsCollector 2: the folder shown (title, back button, the folders list's selected row), the
     * date range's chip and the date dialog's fields (with no range, the oldest and newest points' dates:
     * PointsFragmentCoroutine's default) and the search query's chip; a blank query closes the search.
     */
    fun showFilters(filters: PointsFilters) {
        if (filters.folder != null) {
            binding.titleView.text = getString(R.string.points_in_folder)
            binding.folderBackButton.visibility = View.VISIBLE
            // Keeps the selected folder row so setupViews can reselect it after the view is
            // recreated.
            viewModel.savedPosition = pointsAdapter.selectedPosition
        } else {
            binding.titleView.text = getString(R.string.points)
            binding.folderBackButton.visibility = View.GONE
            // The old row is redrawn before the position is reset; reversing the two would notify
            // position -1 and leave the old row drawn as selected.
            pointsAdapter.notifyItemChanged(pointsAdapter.selectedPosition)
            pointsAdapter.selectedPosition = -1
        }
        val dateRange = filters.dateFilter
        val dateChip = binding.dateFilterBinding
        if (dateRange != null) {
            (dateChip.secondView as TextView).text = getString(
                R.string.date_filter, ViewUtils.formatLongDate(dateRange.startDate), ViewUtils.formatLongDate(dateRange.endDate)
            )
            (dateChip.firstView as View).visibility = View.VISIBLE
            // Keeps the date dialog's start and end fields in step with the active range, which
            // builds the dialog views on first use.
            searchStateHolder.value.tvStartDate.text = ViewUtils.formatLongDate(dateRange.startDate)
            searchStateHolder.value.tvEndDate.text = ViewUtils.formatLongDate(dateRange.endDate)
        } else {
            // Launched on the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch(block = PointsFragmentCoroutine(this, 8))
            (dateChip.secondView as TextView).text = getString(R.string.all_time)
            (dateChip.firstView as View).visibility = View.GONE
        }
        val query = filters.query
        val searchChip = binding.searchFilterBinding
        // A query of only spaces counts as no query, so the chip is hidden and the search closes.
        if (query != null && query.isNotBlank()) {
            searchChip.root.visibility = View.VISIBLE
            (searchChip.secondView as TextView).text = query
            (searchChip.firstView as View).visibility = View.VISIBLE
        } else {
            searchChip.root.visibility = View.GONE
            binding.hintView.visibility = View.GONE
            // The input is cleared and its hint reset so the next search opens empty.
            val searchInput = binding.searchBar.firstView as TextInputEditText
            searchInput.text?.clear()
            searchInput.hint = getString(R.string.search_by_points)
            setSearchVisible(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tracker's selection is written to the bundle; with no tracker nothing is saved.
        selectionTracker?.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The tracker is null until setupViews has run, and in that case nothing is restored and
        // no action mode starts.
        selectionTracker?.let { tracker ->
            val selection = tracker.selection

            tracker.onRestoreInstanceState(savedInstanceState)

            // Only a non-empty restored selection brings the action mode back, with a bar view
            // whose title shows the selection's count.
            if (tracker.hasSelection()) {
                actionMode = binding.toolbar.startActionMode(actionModeCallback)
                actionMode?.apply {
                    customView = LayoutInflater.from(requireContext()).inflate(R.layout.action_mode_bar, null)
                    customView?.findViewById<TextView>(R.id.action_mode_text)?.let { textView ->
                        textView.text = getString(R.string.points_action_mode_title, selection.size())
                    }
                }
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }

    private fun finishActionMode() {
        // Finishing, then clearing the field, makes a second call a no-op.
        actionMode?.finish()
        actionMode = null
    }

    override fun setupViews() {
        val recyclerView = binding.pointsRecycler

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)
        // getDrawable can return null, in which case the list simply has no dividers.
        if (drawable != null) {
            val itemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(drawable)
            }
            recyclerView.addItemDecoration(itemDecoration)
        }

        val adapter = listAdapter
        recyclerView.setAdapter(adapter)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)

        actionListener = PointsActionModeObserver(this)

        // Устанавливаем SelectionTracker
        val trackerFinal = SelectionTracker.Builder(
            "points_selection",
            recyclerView,
            PointKeyProvider(adapter),
            PointTouchHelper(recyclerView),
            StorageStrategy.createStringStorage()
        )
            .withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .withOnDragInitiatedListener(CallbackDispatcher(this, 0))
            .build()

        // The observer is attached before the tracker is published in the field, so no selection
        // change can be missed.
        actionListener?.let { trackerFinal.addObserver(it) }
        selectionTracker = trackerFinal

        // Устанавливаем tracker в адаптер
        listAdapter.selectedIds = selectionTracker

        // Устанавливаем адаптер для списка папок
        val recyclerViewFinal2 = binding.foldersRecycler
        val pointsAdapterFinal = pointsAdapter
        recyclerViewFinal2.setAdapter(pointsAdapterFinal)
        // Drag events over the folders list go to PointsDragListener, which is given this recycler
        // and the fragment.
        recyclerViewFinal2.setOnDragListener(PointsDragListener(recyclerViewFinal2, this))

        // Устанавливаем MenuProvider
        binding.toolbar.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val searchBinding = binding.searchBar
        val searchLayout = searchBinding.secondView as TextInputLayout
        val searchInput = searchBinding.firstView as TextInputEditText

        // Pads the search field for the status bar, since it takes the toolbar's place while
        // shown.
        ViewUtils.applyStatusBarInsets(searchLayout)
        searchInput.hint = getString(R.string.search_by_points)
        // The end icon closes the search bar and hides the keyboard; it does not clear the filter.
        searchLayout.setEndIconOnClickListener {
            setSearchVisible(false)
        }

        (binding.searchButtonBar.firstView as View).setOnClickListener {
            // The first tap builds the search state holder, whose callbacks show the bar and write
            // the query into the filters.
            searchBarHolder.openSearch()
        }

        // Focus, text and editor action on the search input are each handled by a separate
        // listener object.
        searchInput.onFocusChangeListener = HintClearFocusListener(searchInput, 1)
        searchInput.addTextChangedListener(PointsSearchTextWatcher(this, searchInput))
        searchInput.setOnEditorActionListener(PointsSearchActionListener(searchInput, this))

        binding.folderHeader.root.setOnClickListener {
            // Clears the selection before leaving the folder, so no points from the old list stay
            // selected.
            selectionTracker?.clearSelection()
            viewModel.updateFilter { copy(folder = null) }
        }

        (binding.folderHeader.firstView as View).setOnClickListener {
            ViewUtils.navigateIfCurrent(
                navigationView = findNavController(),
                currentDestinationId = R.id.nav_points_fragment,
                targetActionId = R.id.nav_point
            )
        }

        // When the view is rebuilt inside a folder, the folder row saved by showFilters is marked
        // again.
        if (viewModel.filtersState.value.folder != null) {
            pointsAdapterFinal.selectedPosition = viewModel.savedPosition
        }

        // The folder's back button, the date chip (its date dialog), the date chip's and the search
        // chip's clear buttons.
        binding.folderBackButton.setOnClickListener(PointsClickListener(this, 0))
        binding.dateFilterBinding.root.setOnClickListener(PointsClickListener(this, 8))
        (binding.dateFilterBinding.firstView as View).setOnClickListener(PointsClickListener(this, 9))
        (binding.searchFilterBinding.firstView as View).setOnClickListener(PointsClickListener(this, 6))

        // The backup warning opens the backup screen.
        binding.backupWarning.setOnClickListener(PointsClickListener(this, 7))

        binding.importButton.setOnClickListener {
            // Offers documents of this single MIME type; the result goes to the FileResultCallback
            // registered for import.
            importLauncher.launch(arrayOf("application/octet-stream"))
        }
        binding.exportButton.setOnClickListener {
            exportLauncher.launch(TrackPointsViewModel.exportGpxFileName)
        }

        // Set last, once every view and listener is wired.
        viewModel.actionsAllowed = true
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.points_menu, menu)
        // The inflated menu is usually the AppCompat MenuBuilder, which supports group dividers on
        // any API level; otherwise the platform method exists only from API 28.
        if (menu is MenuBuilder) {
            menu.setGroupDividerEnabled(true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true)
        }

        // Позиция текущей сортировки в перечислении определяет отмеченный пункт меню
        val selectedSort = viewModel.sortOrder.value.ordinal

        // The check mark follows the enum's ordinal, so reordering SortOrder changes which item
        // looks checked; for example, ordinal 1 marks the date item.
        when (selectedSort) {
            0 -> {
                menu.findItem(R.id.item_sort_date).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_sort_name).setIcon(R.drawable.ic_check)
                menu.findItem(R.id.item_sort_distance).setIcon(R.drawable.ic_check_transparent)
            }
            1 -> {
                menu.findItem(R.id.item_sort_date).setIcon(R.drawable.ic_check)
                menu.findItem(R.id.item_sort_name).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_sort_distance).setIcon(R.drawable.ic_check_transparent)
            }
            2 -> {
                menu.findItem(R.id.item_sort_date).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_sort_name).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_sort_distance).setIcon(R.drawable.ic_check)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Handled items return true; unknown ids return false so other menu providers can take
        // them.
        return when (menuItem.itemId) {
            R.id.add_point -> {
                ViewUtils.navigateIfCurrent(
                    navigationView = findNavController(),
                    currentDestinationId = R.id.nav_points_fragment,
                    targetActionId = R.id.nav_point
                )
                true
            }

            R.id.search_points -> {
                setSearchVisible(true)
                true
            }

            R.id.item_export_all -> {
                // Opens the create-document picker with the view model's export file name as the
                // suggested name.
                exportLauncher.launch(TrackPointsViewModel.exportGpxFileName)
                true
            }

            R.id.item_import -> {
                importLauncher.launch(arrayOf("application/octet-stream"))
                true
            }

            R.id.item_delete_all -> {
                onDeleteAllPoints()
                true
            }

            R.id.item_create_folder -> {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                // Переход выполняется, только если действие доступно из текущего экрана
                if (currentDestination != null &&
                    currentDestination.getAction(R.id.action_nav_points_fragment_to_nav_folder_dialog) != null
                ) {
                    val args = Bundle()
                    args.putString("folderId", "")
                    navController.navigate(R.id.action_nav_points_fragment_to_nav_folder_dialog, args, null)
                }
                true
            }

            R.id.item_sort_date -> {
                // Only the sort order changes here; redrawing the list and the menu happens
                // through the collectors.
                viewModel.sortOrder.value = SortOrder.CREATION_DATE_ASC
                true
            }

            R.id.item_sort_name -> {
                viewModel.sortOrder.value = SortOrder.NAME_ASC
                true
            }

            R.id.item_sort_distance -> {
                viewModel.sortOrder.value = SortOrder.DISTANCE_ASC
                true
            }

            else -> false
        }
    }

    /**
     * Walks the adapter's current list and keeps the points whose id is selected, so the result
     * follows list order, and selected ids absent from the list are dropped; with no tracker the
     * result is empty.
     */
    fun getSelectedPoints() = selectionTracker?.let { tracker ->
        listAdapter.currentList
            .filter { tracker.selection.contains(it.point.id) }
            .map { it.point }
    } ?: emptyList()

    fun setSearchVisible(visible: Boolean) {
        val searchBinding = binding.searchBar
        // The search bar and the toolbar are shown one at a time, never both.
        searchBinding.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.toolbar.visibility = if (!visible) View.VISIBLE else View.GONE
        val searchInput = searchBinding.firstView as TextInputEditText
        if (visible) {
            ViewUtils.showKeyboard(searchInput)
            return
        }
        ViewUtils.hideKeyboard(searchInput)
    }

    private fun onDeleteAllPoints() {
        // Points are deleted only after the user confirms the dialog.
        ViewUtils.showDeleteConfirmDialog(this) { viewModel.deleteAllPoints() }
    }

    override fun onDestroyView() {
        // The action mode is finished first, while the tracker and views still exist.
        finishActionMode()

        // The adapter outlives the view, so its reference to the tracker is cleared before the
        // tracker is dropped.
        listAdapter.selectedIds = null

        selectionTracker = null
        actionListener = null

        // Both adapters outlive the view, so they are detached from the recyclers to keep the old
        // views from being retained.
        binding.pointsRecycler.setAdapter(null)

        binding.foldersRecycler.setAdapter(null)
        // Gives the next view a fresh, unforced list holder.
        pointsListHolderLazy = newPointsListHolder()

        // The base class is called last, after the view-bound state has been released.
        super.onDestroyView()
    }
}
