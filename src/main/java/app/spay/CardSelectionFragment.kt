/*
 * Builds the card selection screen from a fragment base class. It inflates the layout and builds
 * the binding from the views it looks up, then puts a composite adapter on the card list. It then
 * starts two collectors in the view lifecycle scope that push view model flows into the views.
 * Start and stop are reported to the view model as screen states. Both setupViews and bindViews
 * throw when no binding exists, so they can only work after createBinding has returned a non-null
 * binding.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui3.LaunchedFlow as FlowAdapter
import app.spay.ViewBindingNotReadyException as BindingNotReady
import kotlinx.coroutines.launch
import app.log.LoggerRegistry.rootLogger as Logger
import ru.obtavia.R

class CardSelectionFragment :
    BaseBindingFragment<CardSelectionViewModelType, CardSelectionBinding>() {

    /**
     * Null until setupViews builds it, and the same instance is then attached to the card list.
     */
    var adapter: CompositeAdapter? = null

    override fun bindViews() {
        // Throws BindingNotReady rather than continuing when the binding is absent.
        val cardSelectionBinding = (binding ?: throw BindingNotReady) as CardSelectionBinding
        val context = requireContext()
        val promoBanners = FlowAdapter(viewModel.promoBannersFlow, 3)
        // Both collectors run in the view lifecycle scope and are cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = CardSelectionHeaderCollector(
                this,
                promoBanners,
                null,
                cardSelectionBinding,
                context,
                23
            )
        )
        // Unlike the header collector, the cards collector is given the fragment itself instead of
        // the binding and context.
        val cards = FlowAdapter(viewModel.cardsStateHolder, 3)
        viewLifecycleOwner.lifecycleScope.launch(
            block = SuspendBody(
                this,
                cards,
                null,
                this,
                2
            )
        )
    }

    override fun setupViews() {
        // The current value of cardsFlow is read once here, so changes to that flow after setup do
        // not reach the header or add-card delegates; the header's back action goes straight to
        // viewModel::back.
        adapter = CompositeAdapter(
            HeaderDelegate(
                viewModel.cardsFlow.value as Boolean,
                viewModel::back
            ),
            CardDelegate(
                ConcreteValue.SELECTION,
                2
            ),
            AddCardDelegate(viewModel.cardsFlow.value as Boolean),
        )
        // Attaching the adapter needs the binding, so the same BindingNotReady rule applies as in
        // bindViews.
        val cardSelectionBinding = binding ?: throw BindingNotReady
        (cardSelectionBinding as CardSelectionBinding).spayCSRvCardsList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        viewModel.handleEvent(ScreenState.IDLE)
    }

    override fun onStop() {
        super.onStop()

        // onStart sends IDLE and onStop sends LOADING, so each visible period is bracketed by
        // these two events.
        viewModel.handleEvent(ScreenState.LOADING)
    }

    override val viewModelClass: Class<CardSelectionViewModelType>
        get() = CardSelectionViewModelType::class.java

    override fun injectDependencies() {
        // With no SDK component, nothing is injected and prepare is not called.
        val componentRef: ComponentRef? = SdkGraph.component
        if (componentRef != null) {
            val component = componentRef.value as SdkComponent
            viewModelFactory = component.viewModelFactory()
            component.prepare()
        }
    }

    override fun createBinding(): ViewBinding? {
        // Inflated with a null parent and without attaching, so the root is returned detached and
        // its own layout_ attributes are not resolved against a parent.
        val rootView = layoutInflater.inflate(
            R.layout.spay_layout_card_selection,
            null,
            false
        )
        // Each required view is checked in turn, and the first missing one is logged by resource
        // name and makes the whole binding null.
        val i = R.id.spay_slcs_actv_order_sum
        val spayCSActvOrderSum = ViewBindings.findChildViewById<AppCompatTextView>(rootView, i)
            ?: run {
            Logger.error(
                "Missing required view with ID: ${rootView.resources.getResourceName(i)}",
            )
            return null
        }
        val i1 = R.id.spay_slcs_actv_order_sum_old
        val spayCSActvOrderSumOld = ViewBindings.findChildViewById<AppCompatTextView>(rootView, i1)
            ?: run {
            Logger.error(
                "Missing required view with ID: ${rootView.resources.getResourceName(i1)}",
            )
            return null
        }
        val i2 = R.id.spay_slcs_actv_title
        // The title is only checked for presence and is not stored in the binding.
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, i2)
            ?: run {
            Logger.error(
                "Missing required view with ID: ${rootView.resources.getResourceName(i2)}",
            )
            return null
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val layout = rootView as ConstraintLayout
        val i3 = R.id.spay_slcs_rv_cards_list
        val spayCSRvCardsList = ViewBindings.findChildViewById<RecyclerView>(rootView, i3)
            ?: run {
            Logger.error(
                "Missing required view with ID: ${rootView.resources.getResourceName(i3)}",
            )
            return null
        }
        return CardSelectionBinding(
            rootView = layout,
            spayCSActvOrderSum = spayCSActvOrderSum,
            spayCSActvOrderSumOld = spayCSActvOrderSumOld,
            spayCSRvCardsList = spayCSRvCardsList,
        )
    }
}
