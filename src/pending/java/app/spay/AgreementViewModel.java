/*
 * Turns CheckoutStore flows into screen state. Screen data is mapped once and shared, then feeds
 * both the amount label and the merchant card list. A separate combine merges selection state, tab
 * index and pay strategy with feature settings. onEvent answers ErrorViewEvent by sending an
 * analytics status event and passes every other event to the parent.
 */
package app.spay;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class AgreementViewModel extends LoyaltyStatusViewModel {

    public final StateFlow amountLabelState;

    public final StateFlow merchantCardsState;

    public final Flow combinedState;

    public AgreementViewModel(BaseViewModelScope baseScope, CheckoutStore checkoutStore, CardSelectionRouter router, CardsRepository cardsRepository, FeatureSettings featureSettings, CardSelectionActions cardSelectionActions, ResourceProvider resourceProvider) {
        super(baseScope, checkoutStore, router);
        checkoutStore.getClass();
        router.getClass();
        cardsRepository.getClass();
        featureSettings.getClass();
        cardSelectionActions.getClass();
        resourceProvider.getClass();
        // checkoutStore must be a CheckoutStoreImpl and cardSelectionActions a ScreenStateStore,
        // or the casts throw ClassCastException.
        CheckoutStoreImpl store = (CheckoutStoreImpl) checkoutStore;
        // WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last collector
        // leaves but keeps the last value. Each state holds null until its first emission.
        // mapLatest cancels a running transform when newer screen data arrives.
        StateFlow screenDataState = FlowKt.stateIn(FlowKt.mapLatest(store.screenData, new c1.a2_2(2, null, 19)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        MutableStateFlow amountState = store.amountState;
        this.amountLabelState = FlowKt.stateIn(FlowKt.combine(FlowKt.asStateFlow(amountState), screenDataState, store.scrollState, new AmountLabelFunction(cardsRepository, resourceProvider, cardSelectionActions, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        this.merchantCardsState = FlowKt.stateIn(FlowKt.mapLatest(new c8.l_2(screenDataState, 3), new ListOfCardsMerchantCoroutine(cardsRepository, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        // Not converted with stateIn, so it stays a cold Flow and each collector runs its own
        // combine.
        this.combinedState = FlowKt.combine(((ScreenStateStore) cardSelectionActions).stateFlow, store.tabIndex, store.payStrategy, new SyncContext(featureSettings, null));
    }

    @Override
    public final void onEvent(FeatureFlags event) {
        if (event instanceof ErrorViewEvent) {
            LoyaltyStatusViewModel.sendStatusEvent(this, AnalyticsEvent.LC_STATUS_SUCCESS_VIEW_APPEARED);
        } else {
            super.onEvent(event);
        }
    }
}
