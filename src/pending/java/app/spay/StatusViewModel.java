/*
 * Loyalty status view model that derives bonusFlow from statusFlow and reports an in-progress
 * metric for error view effects.
 */
package app.spay;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import androidx.lifecycle.ViewModelKt;

public final class StatusViewModel extends LoyaltyStatusViewModel {
    public final StateFlow bonusFlow;

    public StatusViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter router, SdkComponentHolder sdkComponentHolder) {
        super(baseViewModelScope, checkoutStore, router);
        checkoutStore.getClass();
        router.getClass();
        sdkComponentHolder.getClass();
        MutableStateFlow statusFlow = this.statusFlow;
        // mapLatest cancels the ItemKey transform still running for an older status when a new one
        // arrives; stateIn starts at null, stops the upstream as soon as the last collector leaves
        // and keeps the last value with no expiry.
        this.bonusFlow = FlowKt.stateIn(FlowKt.mapLatest(FlowKt.asStateFlow(statusFlow), new ItemKey(sdkComponentHolder, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
    }

    /**
     * ErrorViewEvent sends the LC_STATUS_IN_PROGRESS_VIEW_APPEARED metric instead of the base
     * handling; every other effect goes to the superclass.
     */
    @Override // app.spay.LoyaltyStatusViewModel
    public final void handleEffect(FeatureFlags effect) {
        if (effect instanceof ErrorViewEvent) {
            LoyaltyStatusViewModel.sendStatusEvent(this, MetricEvent.LC_STATUS_IN_PROGRESS_VIEW_APPEARED);
        } else {
            super.handleEffect(effect);
        }
    }
}
