package app.spay

import androidx.lifecycle.lifecycleScope
import app.ui3.LaunchedFlow
import kotlinx.coroutines.launch

internal class NoMatchingCardsFragment :
    BaseSpayFragment<CardsListViewModel, SpayLayoutNoMatchingCardsBinding>() {

    /**
     * Started here is paired with Stopped in onStop, so the view model sees one event for each
     * visible period.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(CardsListEvent.Started)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(CardsListEvent.Stopped)
    }

    /**
     * Assigned only in injectDependencies; the click listeners set in observeData read it.
     */
    lateinit var router: SpayRouter

    override fun getViewModelClass(): Class<CardsListViewModel> =
        CardsListViewModel::class.java

    // Dependencies are taken from the SDK component, if it has been created
    override fun injectDependencies() {
        // The router is assigned only when the SDK's graph is held, and its value must be a
        // SpayComponent or the cast throws; the view model comes from the activity's factory.
        SpaySdkHolder.instance?.run {
            val component = value as SpayComponent
            router = component.router()
        }
    }

    override fun createBinding(): SpayLayoutNoMatchingCardsBinding =
        SpayLayoutNoMatchingCardsBinding.inflate(layoutInflater)

    override fun observeData() {
        // Throws instead of continuing when the binding has not been created yet.
        val binding = binding ?: throw ViewBindingNotReadyException
        binding.apply {
            spayLnmcMbIssueCard.setOnClickListener {
                router.navigateToDirectionFromNoMatchingCardsToDirectionIssueCard()
            }
            spayLnmcMbCancel.setOnClickListener {
                router.finishFlowToApp()
            }
        }
    }


    override fun bindViews() {
        val binding = binding ?: throw ViewBindingNotReadyException

        // Only viewState collection is tied to STARTED (see observeStartedFlow); actions are
        // collected until the view's lifecycleScope is cancelled.
        val launchedFlow = LaunchedFlow(viewModel.viewState, 3)
        viewLifecycleOwner.lifecycleScope.launch { observeStartedFlow(launchedFlow, binding) }
        val launchInited = LaunchedFlow(viewModel.actions, 3)
        viewLifecycleOwner.lifecycleScope.launch { observeFlow(launchInited, binding) }
        val launchedScope = LaunchedFlow(viewModel.screenState, 3)
        viewLifecycleOwner.lifecycleScope.launch { observeState(launchedScope) }
    }


}
