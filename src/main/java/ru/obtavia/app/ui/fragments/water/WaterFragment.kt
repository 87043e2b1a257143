/*
 * Shows a list of waters. setupViews prepares the toolbar, the retry action and the list, and
 * bindData collects three streams from the Koin view model on the view lifecycle. The loading flag
 * swaps the list with the placeholder view. The debounced state fills the adapter or shows an
 * error, and each Water event navigates to the schemes store. The layout manager's scroll state is
 * kept in the view model between views: onDestroyView saves it and setupViews restores it. When
 * the navigation arguments already name a water, onCreate forwards there at once.
 */
package ru.obtavia.app.ui.fragments.water

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui6.BindingFragment
import databinding.FragmentWaterBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import app.water.WaterAdapter
import app.water.WaterFragmentArgs2 as WaterFragmentArgs
import app.water.WaterViewModel
import app.water.WaterFragmentProvider
import app.water.WaterViewState
import app.water.isLoading
import app.water.onMenuItemClick
import app.models.Water
import app.water.recyclerView
import app.water.veiledRecyclerView

class WaterFragment : BindingFragment<FragmentWaterBinding>(FragmentWaterBinding::inflate) {

    /**
     * Kept as the Lazy itself rather than delegated, so callers read stateLazy.value. The view
     * model is resolved on first access.
     */
    private val stateLazy: Lazy<WaterViewModel> = viewModel()

    private val titleLazy by lazy {
        // The provider's result is cast to String, so any other type throws ClassCastException on
        // the first read of screenName.
        WaterFragmentProvider(this, 0).invoke() as String
    }

    /**
     * Created once per fragment and without locking. The same adapter is reattached each time the
     * view is recreated and is detached in onDestroyView.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        WaterFragmentProvider(this, 1).invoke() as WaterAdapter
    }

    private val args by navArgs<WaterFragmentArgs>()

    override val screenName: String get() = titleLazy

    override val viewModel: WaterViewModel get() = stateLazy.value

    override fun bindData() {
        // Coroutines on viewLifecycleOwner's scope stop when the view is destroyed, so no
        // collector touches the binding of a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            stateLazy.value.isLoading.collect { setLoadingState(it) }
        }
        // The loaded waters go to the list; an error shows on the placeholder view.
        viewLifecycleOwner.lifecycleScope.launch {
            stateLazy.value.debouncedState.collect { state ->
                when (state) {
                    is WaterViewState.RenderWaters -> adapterLazy.value.submitList(state.waters)
                    is WaterViewState.Error -> binding.shimmerViewContainer.apply {
                        setAppException(state.errorException)
                        isVisible = true
                    }
                    else -> Unit
                }
            }
        }
        // A picked water opens its schemes store.
        viewLifecycleOwner.lifecycleScope.launch {
            // Events that are not Water are skipped. The loop ends only when the events source
            // finishes or the view's scope is cancelled.
            for (water in stateLazy.value.events) {
                if (water !is Water) continue
                findNavController().navigate(
                    R.id.action_water_fragment_to_schemes_store_fragment,
                    Bundle().apply {
                        putString("water_id_arg", water.id)
                        putString("water_name_arg", water.name)
                        // No scheme is preselected when the user picks a water, unlike the forward
                        // from onCreate, which passes schemeId on.
                        putString("scheme_id_arg", null)
                    }
                )
            }
        }
    }

    override fun setupViews() = with(binding) {

        toolbar.setOnMenuItemClickListener { item -> stateLazy.value.onMenuItemClick(item.itemId) }
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        shimmerViewContainer.retryAction = WaterFragmentProvider(this@WaterFragment, 2)

        contentView.run {
            // If the divider drawable cannot be loaded, neither list gets a divider. The real list
            // and the placeholder list each get their own decoration, and both share that
            // drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.item_divider_v_padded)?.apply(
                block = {
                    val decoration = DividerItemDecoration(
                        requireContext(),
                        LinearLayoutManager.VERTICAL
                    )
                    decoration.setDrawable(this)
                    recyclerView.addItemDecoration(decoration)
                    val shimmerDecoration = DividerItemDecoration(
                        requireContext(),
                        LinearLayoutManager.VERTICAL
                    )
                    shimmerDecoration.setDrawable(this@apply)
                    veiledRecyclerView.addItemDecoration(shimmerDecoration)
                }
            )

            setLayoutManager(LinearLayoutManager(requireContext()).apply {

                // Restores the scroll position saved by onDestroyView. On the first view
                // savedState is null and nothing is restored.
                stateLazy.value.savedState?.let(this::onRestoreInstanceState)
            })
            setAdapter(adapterLazy.value)
            addVeiledItems(10)
        }
    }

    override fun onDestroyView() {
        // The scroll state goes to the view model, which outlives the view. The adapter, which
        // lives as long as the fragment, is detached before the view goes away.
        stateLazy.value.savedState = binding.contentView.recyclerView.layoutManager?.onSaveInstanceState()
        binding.contentView.setAdapter(null)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened with a water preselected: go straight on to its schemes store.
        args.apply {
            // Both waterId and waterName must be set. schemeId may be null and is passed on as is.
            if (waterId != null && waterName != null) {
                val navController = findNavController()

                // getAction returns null when another destination is current, so in that case the
                // fragment does not navigate again.
                if (navController.currentDestination?.getAction(R.id.action_water_fragment_to_schemes_store_fragment) != null) {
                    navController.navigate(
                        R.id.action_water_fragment_to_schemes_store_fragment,
                        Bundle().apply {
                            putString("water_id_arg", waterId)
                            putString("water_name_arg", waterName)
                            putString("scheme_id_arg", schemeId)
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Loading hides the list and shows the placeholder view. When loading ends, the
         * placeholder is hidden, and this also hides any error shown there earlier. An error stays
         * visible only if it arrives after loading turns false.
         */
        fun WaterFragment.setLoadingState(isLoading: Boolean) {
            when (isLoading) {
                true -> {
                    binding.contentView.isVisible = false
                    binding.shimmerViewContainer.isVisible = true
                }
                false -> {
                    binding.contentView.isVisible = true
                    binding.shimmerViewContainer.isVisible = false
                }
            }
        }
    }
}
