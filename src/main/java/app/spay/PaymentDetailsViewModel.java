/*
 * Payment-details screen model. At construction it reads the shared screen state, requires its
 * content to be a PaymentTokenResult, and keeps the event stream of that result's token status as
 * paymentDetails.
 */
package app.spay;

import kotlinx.coroutines.flow.StateFlow;
import app.log.Logger;

public final class PaymentDetailsViewModel extends BaseScreenViewModel {

    public final CardSelectionRouter args;

    public final PaymentDetailsEvents paymentDetails;

    public PaymentDetailsViewModel(
            BaseViewModelScope navigator,
            SPayContract paymentStep,
            CardSelectionRouter screenState,
            SdkMarker actions
    ) {
        super(navigator, paymentStep, screenState);

        paymentStep.getClass();
        actions.getClass();
        screenState.getClass();

        this.args = screenState;

        StateFlow stateFlow = ((ScreenStateStore) actions).stateFlow;
        // Any other content is reported to the logger. Construction then ends with a
        // NullPointerException from throw null, so no model is built in that state.
        if (!(((ScreenState) stateFlow.getValue()).content instanceof PaymentTokenResult)) {
            Logger.reportUnexpectedState((ScreenState) stateFlow.getValue());
            throw null;
        }

        EventBase content = ((ScreenState) stateFlow.getValue()).content;
        content.getClass();
        PaymentTokenResult paymentDetailsState = (PaymentTokenResult) content;

        // The cast assumes the token status is an EventChannel. Any other type throws
        // ClassCastException.
        this.paymentDetails = ((EventChannel) paymentDetailsState.paymentTokenStatus).events;
    }
}
