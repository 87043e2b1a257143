/*
 * Shows the news list. setupViews configures the recycler: dividers on both its real and veiled
 * lists, the adapter, a layout manager restored from state held in the view model, and ten
 * placeholder rows. bindData submits each list emission to the adapter and toggles a loading stub.
 * onDestroyView writes the scroll state back into the view model and detaches the adapter, so a
 * recreated view returns to the same position.
 */
package ru.obtavia.app.ui.fragments.news.newsList

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui6.BindingFragment
import app.databinding.NewsBinding
import app.news.ui.NewsBindingInflater
import app.news.ui.NewsListAdapter
import app.news.ui.NewsListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R

class NewsFragment : BindingFragment<NewsBinding>(NewsBindingInflater) {
    override val screenName: String by lazy { getString(R.string.title_news) }
    override val viewModel: NewsListViewModel by viewModel()
    /**
     * The adapter belongs to the fragment instance, not to one view, and is reused when the view
     * is recreated; unsynchronized lazy suffices because it is reached only from view callbacks
     * and a main-thread lifecycle scope.
     */
    private val listAdapter: NewsListAdapter by lazy(LazyThreadSafetyMode.NONE) { NewsListAdapter(this) }
    override fun setupViews() {
        with(binding.rvNews) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider_v_padded)
            // If the divider drawable cannot be loaded, neither the real nor the veiled list gets
            // a divider.
            drawable?.let{
                getRecyclerView().addItemDecoration(DividerItemDecoration(requireContext(),
                    DividerItemDecoration.VERTICAL).apply { setDrawable(it) })
                getVeiledRecyclerView().addItemDecoration(DividerItemDecoration(requireContext(),
                    DividerItemDecoration.VERTICAL).apply { setDrawable(it) })
            }

            setAdapter(listAdapter)
            setLayoutManager(LinearLayoutManager(requireContext()).apply {
                // The state is null on first creation; after a view is destroyed and rebuilt, it
                // holds the scroll position saved in onDestroyView.
                viewModel.listState?.let { onRestoreInstanceState(it) }
            })
            addVeiledItems(10)
        }
        // Navigation goes through the parent fragment's controller; with no parent, the click does
        // nothing.
        binding.toolBar.setNavigationOnClickListener { parentFragment?.findNavController()?.navigateUp() }
        binding.loadingStub.retryAction = { viewModel.load() }
    }

    override fun onDestroyView() {
        // The state must be read here, before super.onDestroyView, while the binding and its
        // layout manager still exist.
        viewModel.listState = binding.rvNews.getRecyclerView().layoutManager?.onSaveInstanceState()
        binding.rvNews.setAdapter(null)
        super.onDestroyView()
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // toList() hands the adapter a list instance separate from the one the flow
                // emitted.
                viewModel.newsList.collectLatest { listAdapter.submitList(it.toList()) }
            }
            viewModel.loading.collectLatest { setLoadingVisible(it) }
        }
    }
    private fun setLoadingVisible(visible: Boolean) {
        // true shows the stub and hides the list; false does the reverse.
        binding.loadingStub.isVisible = visible
        binding.rvNews.isVisible = !visible
    }
}
