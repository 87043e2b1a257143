/*
 * View model whose construction succeeds only while the shared screen state is a
 * NoInternetConnectionError. It reads that state once and wraps the error's caller callback in a
 * ParcelableHolder.
 */
package app.spay;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;
import logging.Logger;

public final class PaymentPageViewModel extends ScopedViewModel {
    public final CardSelectionRouter stage;
    public final ParcelableHolder stateFlow;

    public PaymentPageViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter paymentStage, SdkMarker screenStore) {
        super(baseViewModelScope, checkoutStore, paymentStage);
        checkoutStore.getClass();
        paymentStage.getClass();
        screenStore.getClass();
        this.stage = paymentStage;
        StateFlow dataStore = ((ScreenStore) screenStore).stateFlow;
        // Read once, so the stateFlow field does not follow later screen changes.
        EventBase eventBase = ((ScreenState) dataStore.flow.getValue()).state;
        if (eventBase instanceof NoInternetConnectionError) {
            // caller is cast to Function1, so the error must hold a one-argument function.
            this.stateFlow = new ParcelableHolder((Function1) ((NoInternetConnectionError) eventBase).caller);
            return;
        }
        // Any other state is logged before construction stops.
        Logger.logState((ScreenState) dataStore.flow.getValue());
        throw null;
    }
}
