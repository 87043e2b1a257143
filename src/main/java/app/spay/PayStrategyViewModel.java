/*
 * View model that holds the router, a first-payment flag that starts at true, and the checkout's
 * pay strategy as it stood at construction.
 */
package app.spay;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import spay.sdk.domain.model.PayStrategy;

public final class PayStrategyViewModel extends ScopedViewModel {
    public final CardSelectionRouter stage;
    public final MutableStateFlow isFirstPayment;
    public final PayStrategy paymentStrategy;

    public PayStrategyViewModel(BaseViewModelScope baseScope, CheckoutStore store, CardSelectionRouter router) {
        super(baseScope, store, router);
        // A null store or router throws NullPointerException here, before any field is set.
        store.getClass();
        router.getClass();
        this.stage = router;
        // Starts as true. Because it is a MutableStateFlow, later writes reach every collector.
        this.isFirstPayment = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // Snapshot taken at construction: later changes of the checkout's strategy are not seen.
        this.paymentStrategy = (PayStrategy) store.getPayStrategy().getValue();
    }
}
