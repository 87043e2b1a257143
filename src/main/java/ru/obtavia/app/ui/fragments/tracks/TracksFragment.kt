/*
 * Lists recorded tracks with search, sorting, import, export, delete-all and a record toggle,
 * reached through the toolbar menu, the search field and the FAB. Picking a sort item rebuilds the
 * menu through onCreateMenu, so the check icons follow the view model's sort order, and the record
 * icon follows the activity-scoped recorder's state. The file pickers are registered as fields and
 * pass their uris to TracksFileResultHandler. setSearchMode swaps the toolbar for the search field
 * and back.
 */
package ru.obtavia.app.ui.fragments.tracks

import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui6.BindingFragment
import ru.obtavia.app.databinding.FragmentTracksBinding as TracksBinding
import app.map.overlay2.SortOrder
import app.ui.helpers.ViewUtils
import app.ui.helpers.*
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.schemes.SchemesViewModel
import app.tracking.Running
import ru.obtavia.R
import app.tracks.TrackListViewModel
import app.tracks.*
import app.tracks.TracksFileResultHandler
import tracks.TracksAdapter
import app.tracks.TracksBindingInflater

class TracksFragment : BindingFragment<TracksBinding>(TracksBindingInflater.INFLATER), MenuProvider {

    /**
     * Read once from resources on first access, which needs the fragment to be attached.
     */
    override val screenName: String
        get() = titleLazy

    /**
     * Track list state. Recording state comes from recorderLazy, the activity's view model, whose
     * record events the activity starts and stops TrackService on.
     */
    override val viewModel by viewModel<TrackListViewModel>()

    private val presenter get() = viewModel

    private val titleLazy by lazy {
        getString(R.string.tracks_title)
    }

    /**
     * Kept as a Lazy rather than a delegate, so callers read recorderLazy.value; because it is
     * activity-scoped, the activity and its other fragments share the same instance.
     */
    val recorderLazy = activityViewModel<SchemesViewModel>()

    /**
     * Outlives each view, which is why onDestroyView detaches it; it has no synchronization, so
     * access it from the main thread only.
     */
    val adapterLazy by lazy(NONE) {
        TracksAdapter(this@TracksFragment)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun bindData() {
        // collect does not return while the flow is active, so each flow needs its own coroutine.
        // The record icon while the view is started; the list, the search state, the search
        // button and the backup warning while it is resumed (TracksFragmentSuspendLambda).
        viewLifecycleOwner.lifecycleScope.launch {
            observeSchemesWhenStarted()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeResumed()
        }
    }

    /**
     * Both launchers are created at construction, because registerForActivityResult must be called
     * before the fragment is created; the handler gets 0 for the import picker and 1 for the
     * export one.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? -> TracksFileResultHandler(this, 0).onActivityResult(uri) }

    private val exportLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri: Uri? -> TracksFileResultHandler(this, 1).onActivityResult(uri) }


    override fun setupViews() {
        binding.run {
            recyclerView.adapter = adapterLazy
            ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)?.run {
                recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(this@run)
                })
            }

            searchInclude.textField.run {
                ViewUtils.showView(this)
                // The end icon and the backup-problem banner share TracksActionClickListener, told
                // apart by 1 and 0.
                setEndIconOnClickListener(TracksActionClickListener(this@TracksFragment, 1))
            }
            searchInclude.editText.run {
                // Hides the keyboard whenever the field loses focus.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) ViewUtils.hideKeyboard(this)
                }
                // Every edit runs the search again, so the list filters while the user types.
                addTextChangedListener(afterTextChanged = { presenter.search(text.toString()) })
                setOnEditorActionListener { _, actionId, _ ->
                    presenter.search(text.toString())
                    ViewUtils.hideKeyboard(this)
                    // The search action with non-blank text closes the search field
                    // (EditorActionHandler 0); blank text leaves it open.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && !text.isNullOrBlank()) setSearchMode(false)
                    // Consuming the action stops the editor from running its default handling
                    // afterwards.
                    true
                }
            }
            // Tied to the view's lifecycle: the menu is added while the view is resumed and
            // removed when it drops below that state, so it never outlives the view.
            toolbar.addMenuProvider(this@TracksFragment, viewLifecycleOwner, Lifecycle.State.RESUMED)
            tracksBackupProblem.setOnClickListener(TracksActionClickListener(this@TracksFragment, 0))
            fab.setOnClickListener {
                setSearchMode(true)
            }
            // Set on every call to setupViews, so it is true again each time the view is
            // recreated.
            presenter.isEditing = true
        }
    }

    fun setSearchMode(enabled: Boolean) {
        binding.run {
            // The search field and the toolbar are always shown one at a time.
            searchInclude.textField.visibility = if (enabled) View.VISIBLE else View.GONE
            toolbar.visibility = if (enabled) View.GONE else View.VISIBLE
            if (enabled) {
                ViewUtils.showKeyboard(searchInclude.editText)
            } else {
                ViewUtils.hideKeyboard(searchInclude.editText)
            }
        }
    }

    fun updateRecordIcon(recording: Boolean) {
        binding.run {
            // Returns early until the menu is inflated; onCreateMenu calls this method itself, so
            // the icon is correct once the menu appears.
            val item = toolbar.menu.findItem(R.id.btn_start_record) ?:  return
            val iconId = if (recording) R.drawable.ic_stop_record else R.drawable.ic_start_record
            val titleId = if (recording) R.string.stop_recording else R.string.start_recording
            item.icon = ContextCompat.getDrawable(requireContext(), iconId)
            item.title = ContextCompat.getString(requireContext(), titleId)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.tracks_menu, menu)

        MenuCompat.setGroupDividerEnabled(menu, true)
        // For each of these three orders, one sort item gets the check icon and the other two get
        // the transparent one.
        when (presenter.sortOrder.value) {
            SortOrder.NAME_ASC -> {
                menu.findItem(R.id.item_tracks_sort_date).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_tracks_sort_name).setIcon(R.drawable.ic_check)
                menu.findItem(R.id.item_tracks_sort_distance).setIcon(R.drawable.ic_check_transparent)
            }
            SortOrder.CREATION_DATE_ASC -> {
                menu.findItem(R.id.item_tracks_sort_date).setIcon(R.drawable.ic_check)
                menu.findItem(R.id.item_tracks_sort_name).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_tracks_sort_distance).setIcon(R.drawable.ic_check_transparent)
            }
            SortOrder.DISTANCE_ASC -> {
                menu.findItem(R.id.item_tracks_sort_date).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_tracks_sort_name).setIcon(R.drawable.ic_check_transparent)
                menu.findItem(R.id.item_tracks_sort_distance).setIcon(R.drawable.ic_check)
            }
        }
        // The recorder counts as recording only while its state is Running.
        updateRecordIcon(recorderLazy.value.schemesReadOnly.value is Running)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.btn_start_record -> {
                // This only asks the recorder to refresh; the icon changes when the new state
                // reaches the record-icon collector started in bindData.
                recorderLazy.value.refreshState()
                true
            }
            R.id.item_import -> {
                // Only documents of type application/octet-stream can be picked for import.
                importLauncher.launch(arrayOf("application/octet-stream"))
                true
            }
            R.id.item_export_all -> {
                // Null means the tree picker opens with no starting folder.
                exportLauncher.launch(null)
                true
            }
            R.id.item_delete_all-> {
                // Tracks are deleted only after the user confirms.
                ViewUtils.showConfirmDialog(this) { presenter.deleteAllTracks() }
                true
            }
            R.id.search_tracks -> {
                setSearchMode(true)
                binding.searchInclude.editText.requestFocus()
                true
            }
            R.id.item_tracks_sort_date -> {
                // Writing sortOrderState and invalidating the menu makes the toolbar rebuild it
                // through onCreateMenu, which re-reads presenter.sortOrder to place the check.
                presenter.sortOrderState.value = SortOrder.CREATION_DATE_ASC
                binding.toolbar.invalidateMenu()
                true
            }
            R.id.item_tracks_sort_name -> {
                presenter.sortOrderState.value = SortOrder.NAME_ASC
                binding.toolbar.invalidateMenu()
                true
            }
            R.id.item_tracks_sort_distance -> {
                presenter.sortOrderState.value = SortOrder.DISTANCE_ASC
                binding.toolbar.invalidateMenu()
                true
            }
            else -> false
        }
    }
}
