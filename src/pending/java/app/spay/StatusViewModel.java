package app.spay;

import app.pipeline.DataStore;
import pipeline.MutableState;
import app.pipeline.SettingsRepository;
import pipeline.SubscriptionPolicy;
import androidx.lifecycle.ViewModelKt;

public final class StatusViewModel extends LoyaltyStatusViewModel {
    public final DataStore bonusFlow;

    public StatusViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter router, SdkComponentHolder sdkComponentHolder) {
        super(baseViewModelScope, checkoutStore, router);
        checkoutStore.getClass();
        router.getClass();
        sdkComponentHolder.getClass();
        MutableState statusFlow = this.statusFlow;
        // bonusFlow is derived from statusFlow through ItemKey and held as state in this view
        // model's scope.
        this.bonusFlow = SettingsRepository.toState(SettingsRepository.mapWith(new DataStore(statusFlow), new ItemKey(sdkComponentHolder, null)), ViewModelKt.getViewModelScope(this), new SubscriptionPolicy(0L, Long.MAX_VALUE), null);
    }

    @Override // app.spay.LoyaltyStatusViewModel
    public final void handleEffect(FeatureFlags effect) {
        // An ErrorViewEvent is reported as the in-progress metric instead of going to the base
        // handling.
        if (effect instanceof ErrorViewEvent) {
            LoyaltyStatusViewModel.sendStatusEvent(this, MetricEvent.LC_STATUS_IN_PROGRESS_VIEW_APPEARED);
        } else {
            super.handleEffect(effect);
        }
    }
}
