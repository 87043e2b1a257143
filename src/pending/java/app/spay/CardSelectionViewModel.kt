/*
 * Holds card selection state and turns screen events into analytics, navigation and payment state
 * changes. Cards state comes from the checkout store's screen data. Promo banners and helper items
 * are filled in once during construction from the loaded result and the repository. A clicked
 * helper's deeplink is published as an Event through selectedCardFlow. Construction requires the
 * actions state to already hold a LoadSuccess.
 */
package app.spay

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.check.SecurityCheckCoroutine
import flowadapters.FlowAdapter
import flowpolicies.PostingPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.PayStrategy
import transforms.ScreenDataTransform
import java.util.Objects
import kotlinx.coroutines.flow.mapLatest
import app.spay.MetricEvent as AnalyticsEvent
import app.spay.MetricAction as MetricEventType

class CardSelectionViewModel(
    scope: BaseViewModelScope,
    checkoutStore: CheckoutStore,
    screenDependency: ScreenDependency,
    val router: CardSelectionRouter,
    val actions: CardSelectionActions,
    cardsRepository: CardsRepository,
    resourceProvider: ResourceProvider,
    val paymentConfig: FeatureSettings,
) : BaseViewModel(
    scope,
    checkoutStore,
    router,
) {

    /**
     * mapLatest cancels a transform still running when new screen data arrives, and the state
     * starts as null.
     */
    val cardsState = (checkoutStore as PaymentState).screenData.mapLatest(ScreenDataTransform(2, null, 15))
        .stateIn(viewModelScope, dj.g1_2.a, null)

    val promoBannersState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Each public flow is a read-only view over the mutable holder declared just before it.
     */
    val promoBannersFlow = promoBannersState.asStateFlow()

    val cardsStateHolder = MutableStateFlow<List<HintHelperItem>>(emptyList())
    val cardsFlow = cardsStateHolder.asStateFlow()

    /**
     * Stays null until a helper with a non-empty deeplink is clicked.
     */
    val selectedCardHolder = MutableStateFlow<Event?>(null)
    val selectedCardFlow = selectedCardHolder.asStateFlow()

    /**
     * WhileSubscribed stops the upstream once the last subscriber leaves, and the value stays null
     * until the first emission.
     */
    val bannersFlow = PostingPolicy(6, FlowAdapter(cardsState, 3), resourceProvider)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val listState = PostingPolicy(7, FlowAdapter(cardsState, 3), this)

    init {
        val screenState = (actions as CardSelectionActionsImpl).state
        // Any result other than LoadSuccess is logged and turned into a NullPointerException, so
        // the view model cannot be built before loading succeeds.
        if (screenState.value.result !is LoadSuccess) {
            Logger.unexpectedState(screenState.value)
            throw NullPointerException()
        }
        val result = screenState.value.result
        (result as LoadSuccess).data.banners()?.let {
            val currentBanners = promoBannersState.value
            val filteredBanners =
                it.filter {
                    it.type != SPayHelpers.DEBIT_CARD.tag
                }
            val additionalBanners =
                filteredBanners.map {
                    // If exactly one banner is left after filtering, it becomes an
                    // EntryOnlyFeeItem whatever its type. With two or more, a BNPL banner becomes
                    // a BnplBanner and any other becomes a PromoBannerItem. Missing fields become
                    // empty strings.
                    if (filteredBanners.size == 1) {
                        EntryOnlyFeeItem(
                            it.header.orEmpty(),
                            it.text.orEmpty(),
                            it.buttons?.firstOrNull()?.deeplink.orEmpty(),
                            it.iconUrl.orEmpty(),
                            it.type
                        )
                    } else if (it.type == SPayHelpers.BNPL.tag) {
                        BnplBanner(
                            it.header.orEmpty(),
                            it.text.orEmpty(),
                            it.buttons?.firstOrNull()?.deeplink.orEmpty(),
                            it.iconUrl.orEmpty(),
                            it.type
                        )
                    } else {
                        PromoBannerItem(
                            it.header.orEmpty(),
                            it.text.orEmpty(),
                            it.buttons?.firstOrNull()?.deeplink.orEmpty(),
                            it.iconUrl.orEmpty(),
                            it.type
                        )
                    }
                }
            // New items go before the current ones, and the current list is still empty during
            // init.
            promoBannersState.value = additionalBanners + currentBanners
        }
        // The helper list is replaced as a whole, keeping only each helper's id and type.
        cardsStateHolder.value =
            cardsRepository.loadHelpers().map {
                HintHelperItem(it.id, it.type)
            }
    }


    fun handleEvent(event: FeatureFlags) {
        when (event) {
            ResultStateKinds.CancelClicked -> {
                scope.track(AnalyticsEvent(MetricEventType.TOUCH_CANCEL, 12, 2))
                (router as DefaultCardSelectionRouter).navigate(
                    CloseCardSelection
                )
            }
            ResultStateKinds.CheckHelpers -> {
                // The security check is launched only when at least one helper item exists.
                if (cardsStateHolder.value.isNotEmpty()) {
                    viewModelScope.launch(
                        block = SecurityCheckCoroutine(
                            this,
                            null,
                            12
                        )
                    )
                }
            }
            ResultStateKinds.ViewAppeared -> {
                scope.track(AnalyticsEvent(MetricEventType.LC_HELPERS_VIEW_APPEARED, 12, 13))
            }
            ResultStateKinds.ViewDisappeared -> {
                scope.track(AnalyticsEvent(MetricEventType.LC_HELPERS_VIEW_DISAPPEARED, 12, 14))
            }
            is HelperClicked -> {
                val banner = event.banner
                // A deeplink takes priority: the Uri is published and the screen closes. Only a
                // BNPL banner without a deeplink takes the BNPL path.
                if (banner.deeplink().isNotEmpty()) {
                    val uri = Uri.parse(banner.deeplink())
                    selectedCardHolder.value = Event(Objects.requireNonNull(uri))
                    (router as DefaultCardSelectionRouter).navigate(CloseCardSelection)
                } else if (banner.type() == SPayHelpers.BNPL.tag) {
                    val paymentState = checkoutStore as PaymentState
                    val amount = paymentState.currentAmount()
                    // If no BNPL handler is registered, the call is skipped and the state updates
                    // below still happen.
                    paymentConfig.handlers[HelperKind.BNPL]?.handle(BnplSelection(true))
                    // The amount is captured before the strategy switches to paying in parts only,
                    // and then the BNPL screen opens.
                    paymentState.selectedAmount.value = amount
                    paymentState.payStrategyState.value = PayStrategy.PayWithPartsOnly
                    (router as DefaultCardSelectionRouter).navigate(OpenBnpl)
                }
                if (banner.deeplink().isNotEmpty()) {
                    val uri = Uri.parse(banner.deeplink())
                    selectedCardHolder.value = Event(uri)
                }

                // Every helper click is tracked: SBP counts as a transfer and every other type,
                // BNPL included, counts as a card.
                val eventType = if (banner.type() == SPayHelpers.SBP.tag) {
                    MetricEventType.TOUCH_MAKE_TRANSFER
                } else {
                    MetricEventType.TOUCH_MAKE_CARD
                }
                scope.track(AnalyticsEvent(eventType, 12, 2))
            }
            ResultStateKinds.OpenHelpers -> {
                val result = (actions as CardSelectionActionsImpl).state.value.result
                // Throws ClassCastException if the state no longer holds a LoadSuccess.
                val data = (result as LoadSuccess).data
                (router as DefaultCardSelectionRouter).navigate(
                    NavigateToHelpers(
                        ReturnHelpersScreen(data)
                    )
                )
            }
        }
    }
}
