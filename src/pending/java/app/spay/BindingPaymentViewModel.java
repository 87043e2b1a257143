package app.spay;

import kotlinx.coroutines.flow.StateFlow;

import app.binding.SuspendingLambdaDispatcher;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import androidx.lifecycle.ViewModelKt;

import logging.Logger;

import app.check.FlowTask;

import ru.obtavia.R;

public final class BindingPaymentViewModel extends ScopedViewModel {
    public final int defaultErrorTitleRes = R.string.spay_pay_binding_default_error_title_text;
    public final StateFlow errorTitleFlow;
    public final CardSelectionRouter stage;

    public BindingPaymentViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter paymentStage, SdkMarker screenStore) {
        super(baseViewModelScope, checkoutStore, paymentStage);
        checkoutStore.getClass();
        paymentStage.getClass();
        screenStore.getClass();
        this.stage = paymentStage;
        StateFlow dataStore = ((ScreenStore) screenStore).stateFlow;
        // The error title starts at the default resource and then follows the screen state for as
        // long as this view model's scope lives.
        this.errorTitleFlow = FlowKt.stateIn(new SuspendingLambdaDispatcher(8, new FlowTask(new RetryingCollector(dataStore, 1), 8), this), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), this.defaultErrorTitleRes);
        // Construction needs a ShowPayBindingError state. Any other state is logged and then
        // throws.
        if (!(((ScreenState) dataStore.flow.getValue()).state instanceof ShowPayBindingError)) {
            Logger.logState((ScreenState) dataStore.flow.getValue());
            throw null;
        }
    }
}
