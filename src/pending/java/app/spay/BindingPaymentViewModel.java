package app.spay;

import androidx.lifecycle.e1_2;

import app.binding.SuspendingLambdaDispatcher;

import app.pipeline.DataStore;
import app.pipeline.SettingsRepository;
import flow.TimeRange;

import logging.Logger;

import app.check.FlowTask;

import ru.obtavia.R;

public final class BindingPaymentViewModel extends ScopedViewModel {
    public final int defaultErrorTitleRes = R.string.spay_pay_binding_default_error_title_text;
    public final DataStore errorTitleFlow;
    public final CardSelectionRouter stage;

    public BindingPaymentViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter paymentStage, SdkMarker screenStore) {
        super(baseViewModelScope, checkoutStore, paymentStage);
        checkoutStore.getClass();
        paymentStage.getClass();
        screenStore.getClass();
        this.stage = paymentStage;
        DataStore dataStore = ((ScreenStore) screenStore).stateFlow;
        // The error title starts at the default resource and then follows the screen state for as
        // long as this view model's scope lives.
        this.errorTitleFlow = SettingsRepository.stateIn(new SuspendingLambdaDispatcher(8, new FlowTask(new RetryingCollector(dataStore, 1), 8), this), e1_2.j(this), new TimeRange(0L, Long.MAX_VALUE), this.defaultErrorTitleRes);
        // Construction needs a ShowPayBindingError state. Any other state is logged and then
        // throws.
        if (!(((ScreenState) dataStore.flow.getValue()).state instanceof ShowPayBindingError)) {
            Logger.logState((ScreenState) dataStore.flow.getValue());
            throw null;
        }
    }
}
