/*
 * View model for the pay-binding error screen. At construction it reads the shared screen state
 * and requires its content to be a ShowPayBindingError. It exposes the error title as a StateFlow
 * derived from that state.
 */
package app.spay;

import kotlinx.coroutines.flow.StateFlow;


import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import androidx.lifecycle.ViewModelKt;

import app.log.LoggerRegistry;


import ru.obtavia.R;

public final class BindingPaymentViewModel extends ScopedViewModel {
    public final int defaultErrorTitleRes = R.string.spay_pay_binding_default_error_title_text;
    public final StateFlow errorTitleFlow;
    public final CardSelectionRouter stage;

    public BindingPaymentViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter paymentStage, SdkMarker screenStore) {
        super(baseViewModelScope, checkoutStore, paymentStage);
        // Each getClass call throws NullPointerException when the argument is null.
        checkoutStore.getClass();
        paymentStage.getClass();
        screenStore.getClass();
        this.stage = paymentStage;
        StateFlow dataStore = ((ScreenStateStore) screenStore).stateFlow;
        // errorTitles maps the screen state stream to title resources. stateIn runs it in the view
        // model scope and stops sharing as soon as the last subscriber leaves. The cached value
        // never expires, and defaultErrorTitleRes is the starting value.
        this.errorTitleFlow = FlowKt.stateIn(BindingRouting.errorTitles(dataStore, this.defaultErrorTitleRes), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), this.defaultErrorTitleRes);
        // The check looks only at the value current at construction and runs after the title flow
        // is set up. Any other content is logged before construction stops.
        if (!(((ScreenState) dataStore.getValue()).screenContent instanceof ShowPayBindingError)) {
            LoggerRegistry.rootLogger.error("Not a pay binding error: " + dataStore.getValue());
            throw null;
        }
    }
}
