/*
 * Payment screen model. At construction it takes the current screen-state content as its
 * PaymentState and creates a tool flow that starts at null, exposed read-only as toolState. It
 * then launches a PaymentCoroutine in the model's scope.
 */
package app.spay;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

public final class PaymentViewModel extends BaseViewModel {

    public final PaymentState paymentState;

    public final StateFlow toolState;

    public final MutableStateFlow toolFlow;

    public PaymentViewModel(
            BaseViewModelScope router,
            SPayContract paymentStep,
            SessionResetter sessionResetter,
            CardSelectionRouter screenState,
            SdkMarker actions
    ) {
        super(router, paymentStep, screenState);
        paymentStep.getClass();
        screenState.getClass();
        actions.getClass();

        // The cast has no type check, so content that is not a PaymentState throws
        // ClassCastException. Null content fails earlier, at getClass.
        EventBase content = ((ScreenState) ((ScreenStateStore) actions).stateFlow.flow.getValue()).content;
        content.getClass();
        this.paymentState = (PaymentState) content;

        MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
        this.toolFlow = state;
        // toolFlow stays writable inside the model, while toolState gives readers a view they
        // cannot set.
        this.toolState = FlowKt.asStateFlow(state);

        // The launch comes last so the coroutine sees paymentState and both flows already
        // assigned. The view model scope cancels it when the model is cleared.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PaymentCoroutine(this, null, 3)
        );
    }
}
