/*
 * Lists the schemes for one water, or searches them when no water id is passed, in a recycler
 * wrapper that shows veiled placeholder rows. The view model is keyed by the water id, and
 * bindData starts two collectors on the view's lifecycle scope. setupViews picks search or toolbar
 * mode, then attaches dividers, the adapter and the layout manager. The adapter lives as long as
 * the fragment, so onDestroyView stores the first visible row in viewModel.pageNumber and detaches
 * the adapter from the recycler.
 */
package ru.obtavia.app.ui.fragments.storeschemes

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui6.BindingFragment
import app.databinding.FragmentSchemesStoreBinding
import app.ui.helpers.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.obtavia.R
import app.scheme.adapter.SchemeSyncViewModel
import app.scheme.adapter.SchemesStoreAdapter
import app.scheme.adapter.SchemesStoreBindingInflater
import app.scheme.adapter.SchemesStoreFragmentArgs
import app.scheme.adapter.SchemesStoreCollector
import app.scheme.adapter.SchemesStoreProvider
import app.scheme.adapter.collectDownloadingStates
import app.scheme.adapter.collectLifecycleActions

class SchemesStoreFragment : BindingFragment<FragmentSchemesStoreBinding>(SchemesStoreBindingInflater) {

    /**
     * The toolbar title doubles as the screen name, read once from the navigation arguments.
     */
    override val screenName: String
        get() = titleLazy

    private val titleLazy by lazy {
        args.waterNameArg
    }

    val args by navArgs<SchemesStoreFragmentArgs>()

    /**
     * The view model is built with this screen's water id (blank for a search) as its parameter.
     */
    override val viewModel: SchemeSyncViewModel by viewModel { parametersOf(args.waterIdArg) }

    /**
     * Built without synchronization on first use, so it must only be touched from the main thread;
     * the provider's result is cast and throws if it is not a SchemesStoreAdapter.
     */
    val adapterLazy by lazy(NONE) {
        SchemesStoreProvider(this@SchemesStoreFragment, 3).invoke() as SchemesStoreAdapter
    }

    /** The list's adapter, as the store's collectors name it. */
    val adapter: SchemesStoreAdapter get() = adapterLazy

    /** Shows each result of the view model's list (collectLifecycleActions). */
    val collector by lazy(NONE) { SchemesStoreCollector(this) }

    override fun onDestroyView() {
        // Keeps the list position for when the view is created again
        val lm = binding.recyclerView.getRecyclerView().layoutManager as? LinearLayoutManager
        // This is null when the layout manager is not linear, and -1 (RecyclerView.NO_POSITION)
        // when no row is visible.
        viewModel.pageNumber = lm?.findFirstVisibleItemPosition()
        binding.recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            collectLifecycleActions()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectDownloadingStates()
        }
    }

    override fun setupViews() {
        // A blank id, such as "" or "  ", switches the screen to search.
        val needSearch = args.waterIdArg.isBlank()
        if (needSearch) {
            binding.searchBar.run {
                val textField = secondView as TextInputLayout
                val editText = firstView as TextInputEditText
                textField.visibility = View.VISIBLE
                textField.setEndIconOnClickListener { ViewUtils.goBack(this@SchemesStoreFragment) }
                editText.addTextChangedListener(
                    afterTextChanged = {
                        viewModel.search(it.toString())
                    }
                )
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the search.
                editText.setOnEditorActionListener { view, _, _ ->
                    viewModel.search(view.text.toString())
                    false
                }
                root.visibility = View.VISIBLE
                editText.requestFocus()
                ViewUtils.showKeyboard(editText)
            }
            binding.toolbar.visibility = View.GONE
            // In search mode the placeholder rows are removed at once instead of staying until
            // data arrives.
            binding.recyclerView.unVeil()
        }
        binding.recyclerView.run {
            // The toolbar is set up in both modes, even though search mode has just hidden it.
            binding.toolbar.setNavigationOnClickListener { ViewUtils.goBack(this@SchemesStoreFragment) }
            binding.toolbar.title = args.waterNameArg
            // One drawable serves as the divider for both the real list and the veiled list; if it
            // cannot be loaded, neither list gets dividers.
            ContextCompat.getDrawable(requireContext(), R.drawable.item_divider_store_scheme)?.run {
                getRecyclerView().addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(this@run)
                })
                getVeiledRecyclerView().addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(this@run)
                })
            }

            getRecyclerView().adapter = adapterLazy
            setLayoutManager(LinearLayoutManager(requireContext()))
            // Ten placeholder rows stand in for the list until it is unveiled.
            addVeiledItems(10)
            binding.storeAppExceptionView.retryAction = { viewModel.toggleLoading() }

            args.schemeIdArg?.run {
                // Runs only when a scheme id was passed; the index comes from whatever the adapter
                // holds at this point in setup.
                getRecyclerView().scrollToPosition(adapterLazy.indexOfSchemeId(this))
            }
        }
    }

    /**
     * Exactly one of the two views is shown: true shows storeAppExceptionView and hides the list,
     * and false does the reverse.
     */
    fun setProgressVisible(value: Boolean) {
        binding.storeAppExceptionView.visibility = if (value) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (value) View.GONE else View.VISIBLE
    }

}
