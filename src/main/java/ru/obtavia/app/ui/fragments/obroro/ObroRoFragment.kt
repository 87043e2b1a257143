/*
 * Shows a list of schemes. setupViews attaches a snap helper, a drag helper, a divider and a
 * center-scrolling layout manager to one recycler, wires buttons and the toolbar menu to callback
 * objects, and may scroll to a scheme id passed in the arguments. bindData feeds the view model's
 * item flow into the adapter. Errors and results arrive through validateDialog and validateTag,
 * keyed by request tag strings; a bounds result is handed to the map as a fragment result before
 * navigating there. onDestroyView detaches both helpers and the adapter, undoing what setupViews
 * attached.
 */
package ru.obtavia.app.ui.fragments.obroro

import androidx.recyclerview.widget.ItemTouchHelper
import app.obroro.SchemeDragCallback
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import app.comments.CommentsEditResponseUI
import app.binding.FragmentCallback
import app.obroro.ObroRoAdapter
import app.obroro.ObroRoBindingInflater
import app.obroro.ObroRoProvider
import app.obroro.ObroRoViewModel
import app.obroro.onPostComment
import app.obroro.SchemeDividerDecoration
import app.models.AppException
import app.models.IncorrectFileType
import app.models.LoadUserSchemeException
import app.models.NeedAuthException
import app.models.WriteFileError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import comments.CommentResultFragment
import extensions.navigateFromTo
import extensions.navigateFromToPushUpOut
import extensions.showToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import ru.obtavia.app.ui.recyclerView.ScrollToCenterLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.points.CallbackDispatcher
import ru.obtavia.app.databinding.FragmentObroRoBinding

class ObroRoFragment :
    CommentResultFragment<FragmentObroRoBinding>(ObroRoBindingInflater) {

    override val viewModel: ObroRoViewModel by viewModel()
    override val screenName: String by lazy { getString(R.string.title_local_schemes) }

    /**
     * The adapter comes from ObroRoProvider invoked with this fragment and 3, then cast; any other
     * return type would throw ClassCastException on first access.
     */
    internal val schemesAdapter: ObroRoAdapter by lazy(LazyThreadSafetyMode.NONE) { ObroRoProvider(this, 3).invoke() as ObroRoAdapter }
    private val snapHelper: LinearSnapHelper by lazy(LazyThreadSafetyMode.NONE) { LinearSnapHelper() }

    /** Drags scheme rows by their handle (ObroRoCallback kind 0); SchemeDragCallback stores the order. */
    @JvmField
    val itemTouchHelper = lazy(LazyThreadSafetyMode.NONE) { ItemTouchHelper(SchemeDragCallback(this)) }

    // picks a scheme file to load
    val openSchemeFileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            FragmentCallback(this, 4).onActivityResult(uri)
        }

    override fun setupViews() {
        // The snap and drag helpers outlive the view, so onDestroyView attaches them to null to
        // release the old recycler before the next view attaches them again.
        snapHelper.attachToRecyclerView(binding.rvSchemes)
        itemTouchHelper.value.attachToRecyclerView(binding.rvSchemes)
        binding.rvSchemes.addItemDecoration(SchemeDividerDecoration(requireContext()!!))
        binding.rvSchemes.adapter = schemesAdapter
        binding.rvSchemes.layoutManager =
            ScrollToCenterLayoutManager(requireContext())
        // The list is read at setup time: if nothing has been submitted yet it is empty, and the
        // id is reported as missing.
        arguments?.getString("argSchemeId")?.let { targetSchemeId ->
            val items = schemesAdapter.currentList
            val position = items.indexOfFirst { it.id == targetSchemeId }
            // indexOfFirst returns -1 when no id matches, the same value as
            // RecyclerView.NO_POSITION.
            if (position != RecyclerView.NO_POSITION) {
                // post defers the scroll until the recycler's pending layout has run.
                binding.rvSchemes.post { binding.rvSchemes.smoothScrollToPosition(position) }
            } else {
                // the requested scheme is not in the list: report it
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("schemeId", targetSchemeId)
                    setCustomKey("currentList.size", schemesAdapter.currentList.size.toString())
                    recordException(IllegalArgumentException("Invalid target position"))
                }
            }
        }
        binding.btnAddScheme.setOnClickListener { openSchemeFileLauncher.launch("*/*") }
        binding.btnFindSchemes.setOnClickListener(ui.dialogs.DialogClickListener(this, 3))
        binding.toolBar.setOnMenuItemClickListener(CallbackDispatcher(this, 0))
        viewModel.isCommentEnabled = true
    }
    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A copy of each emission is submitted, so the adapter never holds the flow's list
            // instance.
            viewModel.itemsFlow.collectLatest {
                schemesAdapter.submitList(it.toList())
            }
        }
    }
    override fun validateDialog(appException: AppException, tag: String) {
        // Load errors pick a toast message: NeedAuthException, LoadUserSchemeException or
        // WriteFileError, the single IncorrectFileType instance, or a generic update error for
        // anything else.
        if (tag == "load_scheme") {
            showToast(
                getString(
                    when (appException) {
                        is NeedAuthException -> R.string.need_auth_error_title
                        is LoadUserSchemeException, is WriteFileError -> R.string.user_scheme_load_fail
                        IncorrectFileType.INSTANCE -> R.string.user_scheme_incorrect_file_type
                        else -> R.string.update_error
                    }
                )
            )
            // The return keeps a load error from also reaching the bounds check below.
            return
        }
        if (tag == "calc_scheme_bound") {
            // The bounds message is formatted with an empty string as its argument.
            showToast(getString(R.string.map_scheme_no_bounds, ""))
        }
    }

    override fun validateTag(tag: Any, typeToRequestLast: String) {
        // Only "calc_scheme_bound" results are handled, and only when the tag is a String holding
        // the scheme id; anything else is ignored.
        if (typeToRequestLast == "calc_scheme_bound") {
            (tag as? String)?.let(::showSchemeBounds)
        }
    }
    private fun showSchemeBounds(schemeId: String) {
        // The result is set before navigating; the fragment result API keeps it until a listener
        // for this key reads it.
        setFragmentResult("scheme_bounds_request_key", bundleOf("scheme_bounds_scheme_id" to schemeId))
        // launchSingleTop reuses the map destination if it is already on top of the back stack
        // instead of stacking a second copy.
        findNavController().navigateFromTo(
            R.id.nav_schemes_fragment,
            R.id.nav_map,
            null,
            navOptions { launchSingleTop = true }
        )
    }
    override fun showAuthPrompt() {
        findNavController().navigateFromToPushUpOut(R.id.nav_schemes_fragment, R.id.nav_sign_in)
    }

    override fun onResultReady(
        schemeId: String,
        schemeName: String,
        commentId: String?,
        comment: String?
    ) {
        val navController = findNavController()
        // Navigating with an action the current destination lacks would throw, so a null lookup,
        // for example after the screen has already navigated away, skips navigation.
        val route = navController.currentDestination?.getAction(
            R.id.action_nav_schemes_fragment_to_newCommentFragment2
        )
        if (route != null) {
            navController.navigate(
                R.id.action_nav_schemes_fragment_to_newCommentFragment2,
                Bundle().apply {
                    putString("schemeId", schemeId)
                    putString("schemeName", schemeName)
                    // commentId and comment may be null; the bundle then holds null for those
                    // keys.
                    putString("commentId", commentId)
                    putString("comment", comment)
                }
            )
        }
    }
    override fun removeComment(item: CommentsEditResponseUI) {
        viewModel.onPostComment(item.my)
        // Clearing the selection follows the comment post.
        viewModel.selectedScheme = null
    }
    override fun onDestroyView() {
        // Passing null releases the old recycler from both helpers before the adapter is cleared
        // and the view is destroyed.
        snapHelper.attachToRecyclerView(null)
        itemTouchHelper.value.attachToRecyclerView(null)
        binding.rvSchemes.adapter = null
        super.onDestroyView()
    }
}
