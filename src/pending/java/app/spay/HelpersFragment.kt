/*
 * Fragment that feeds card, hint and banner data from CardSelectionViewModel into two lists and
 * turns taps into view-model events. setupViews builds the adapters, bindViews subscribes them to
 * the view-model flows, and listState switches binding.f between loading, error and content looks.
 * bindViews dereferences both adapters with !!, so it relies on setupViews having run first.
 * onStart and onStop report the screen appearing and disappearing to the view model.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import ru.obtavia.R

internal class HelpersFragment : BaseBindingFragment<CardSelectionViewModel, HelpersBinding>() {

    var listAdapter: SingleHintViewHolderFactory? = null
    var helpersAdapter: MixedItemsAdapter? = null


    override val viewModelClass: Class<CardSelectionViewModel> = CardSelectionViewModel::class.java

    override fun createBinding(): HelpersBinding = HelpersBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        // Injection happens only when SpayHelper.paymentLogger is set, and its value must be a
        // PaymentComponent for the cast to pass.
        SpayHelper.paymentLogger?.let {
            val paymentComponent = it.value as PaymentComponent
            this.userIdManager = paymentComponent.createUserIdManager()
            paymentComponent.createFormatter()
        }
    }

    override fun setupViews() {
        // listAdapter receives promoBannersFlow data; its dismiss callback sends OnAddCardClick
        // and card numbers go through PaymentUtils.formatCardNumber.
        listAdapter = SingleHintViewHolderFactory(
            onDismissClick = { getViewModel().handleEvent(OnAddCardClick) },
            textFormatter = PaymentUtils::formatCardNumber
        )
        binding.f.adapter = listAdapter
        binding.f.j(RetryState())
        val firstPartAdapter: CardAdapterDelegate =
            CardAdapterDelegate { id -> getViewModel().handleEvent(OnDeleteCardClick(id)) }

        val secondPartAdapter: CardListAdapter = CardListAdapter(
            onCardClick = { getViewModel().handleEvent(OnCardClick(it)) }
        )

        val thirdPartAdapter: HintAdapter = HintAdapter(
            onDismissClick = { getViewModel().handleEvent(OnHintDismissClick) }
        )
        // Array order fixes each delegate's index and thus its view type in MixedItemsAdapter:
        // card delegate 0, card list 1, hint adapter 2.
        helpersAdapter = MixedItemsAdapter(
            arrayOf(
                firstPartAdapter,
                secondPartAdapter,
                thirdPartAdapter
            )
        )
        val productsRV = binding.e
        productsRV.adapter = helpersAdapter

        val itemSpacing = productsRV.context.resources.getDimensionPixelSize(R.dimen.spay_8dp)
        productsRV.i(ItemSpacingDecoration(itemSpacing))
        val snapHelper = SpayHelper()
        TouchHelper(snapHelper).attachToRecyclerView(productsRV)
    }

    override fun bindViews() {
        val ctx = requireContext()
        val binding = this.binding
        // Every collector here runs while the lifecycle is at least CREATED.
        launchAndCollectIn(
            sharedFlow = getViewModel().promoBannersFlow,
            minActiveState = Lifecycle.State.CREATED
        ) {
            listAdapter!!.submitList(it)

        }

        launchAndCollectIn(
            sharedFlow = getViewModel().selectedCardFlow,
            minActiveState = Lifecycle.State.CREATED
        ) {
        }

        launchAndCollectIn(
            sharedFlow = getViewModel().cardsFlow,
            minActiveState = Lifecycle.State.CREATED
        ) {
            // cardsFlow and bannersFlow both replace the whole helpersAdapter list, so the latest
            // emission from either flow decides what is shown.
            helpersAdapter!!.submitList(it)
        }

        launchAndCollectIn(
            sharedFlow = getViewModel().bannersFlow,
            minActiveState = Lifecycle.State.CREATED
        ) {
            helpersAdapter!!.submitList(it)
        }

        // Loading and the combined cards-or-promo error both show a shimmer with text, the two
        // single errors go to notifyError, and data calls l.
        launchAndCollectIn(
            state = getViewModel().listState,
            minActiveState = Lifecycle.State.CREATED,
            action = {
                when (it) {
                    is ListOfCardsLoading -> binding.f.search(
                        ShimmerTypes.SHIMMER_WITH_TEXT,
                        it.text.getText(ctx)
                    )

                    is ListOfCardsError -> binding.f.notifyError(it.error.getText(ctx))
                    is PromoBannersError -> binding.f.notifyError(
                        it.error.getText(
                            ctx
                        )
                    )

                    is ListOfCardsOrPromoError -> binding.f.search(
                        ShimmerTypes.SHIMMER_WITH_TEXT,
                        it.error.getText(ctx)
                    )

                    is ListOfCardsData -> binding.f.l()
                }
            }
        )
    }

    override fun observeData() {
        binding.d.setOnClickListener {
            getViewModel().handleEvent(
                OnUserClick
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the view model gets OnUserDataReady on each start and
        // OnViewDisappear on each stop.
        getViewModel().handleEvent(HelpersScreenEvent.OnUserDataReady)
    }

    override fun onStop() {
        super.onStop()
        getViewModel().handleEvent(HelpersScreenEvent.OnViewDisappear)
    }

}
