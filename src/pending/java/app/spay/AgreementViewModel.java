package app.spay;

public final class AgreementViewModel extends LoyaltyStatusViewModel {

    public final dj.x0_2 amountLabelState;

    public final dj.x0_2 merchantCardsState;

    public final dj.r0_2 combinedState;

    public AgreementViewModel(BaseViewModelScope baseScope, CheckoutStore checkoutStore, CardSelectionRouter router, CardsRepository cardsRepository, FeatureSettings featureSettings, CardSelectionActions cardSelectionActions, ResourceProvider resourceProvider) {
        super(baseScope, checkoutStore, router);
        // Every dependency is null-checked first, so a missing one fails at construction.
        checkoutStore.getClass();
        router.getClass();
        cardsRepository.getClass();
        featureSettings.getClass();
        cardSelectionActions.getClass();
        resourceProvider.getClass();
        // checkoutStore must be a CheckoutStoreImpl, or the cast throws ClassCastException.
        CheckoutStoreImpl store = (CheckoutStoreImpl) checkoutStore;
        // screenDataState is built once and shared by both the amount flow and the merchant-card
        // flow.
        dj.x0_2 screenDataState = dj.c1_2.z(dj.c1_2.x(store.screenData, new c1.a2_2(2, null, 19)), androidx.lifecycle.e1_2.j(this), dj.g1_2.a(3), null);
        dj.o1_2 amountState = store.amountState;
        this.amountLabelState = dj.c1_2.z(dj.c1_2.k(new dj.x0_2(amountState), screenDataState, store.scrollState, new AmountLabelFunction(cardsRepository, resourceProvider, cardSelectionActions, null)), androidx.lifecycle.e1_2.j(this), dj.g1_2.a(3), null);
        this.merchantCardsState = dj.c1_2.z(dj.c1_2.x(new c8.l_2(screenDataState, 3), new ListOfCardsMerchantCoroutine(cardsRepository, null)), androidx.lifecycle.e1_2.j(this), dj.g1_2.a(3), null);
        // cardSelectionActions must be a ScreenStateStore. This flow is not bound to the
        // view-model scope, unlike the two above.
        this.combinedState = dj.c1_2.k(((ScreenStateStore) cardSelectionActions).stateFlow, store.tabIndex, store.payStrategy, new SyncContext(featureSettings, null));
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
