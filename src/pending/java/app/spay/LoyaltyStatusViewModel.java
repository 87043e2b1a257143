/*
 * Base view model for the loyalty status screen. It exposes the contract's status flow and reacts
 * to two UI events: one is logged as a metric, and the other dispatches a no-op event through the
 * reducer.
 */
package app.spay;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public abstract class LoyaltyStatusViewModel extends SdkViewModel {

    /**
     * Starts with an empty Event. statusState does not read this field, because it exposes the
     * contract's flow instead.
     */
    public final MutableStateFlow statusFlow = StateFlowKt.MutableStateFlow(new Event(null));
    public final StateFlow statusState;

    public LoyaltyStatusViewModel(BaseViewModelScope scope, SPayContract dataContract, PaymentScope eventChannel) {
        super(scope, dataContract, eventChannel);
        // dataContract must be an SPayContractImpl, or this cast throws ClassCastException.
        MutableStateFlow contractStatus = ((SPayContractImpl) dataContract).statusFlow;
        this.statusState = FlowKt.asStateFlow(contractStatus);
    }

    public static void trackScreenEvent(LoyaltyStatusViewModel viewModel, StatusMetricAction event) {
        MetricEvent metricEvent = new MetricEvent(event, 10, 12, null, null, null, null, 112);
        viewModel.scope.track(metricEvent);
    }

    public void onEvent(UiEvent event) {
        // Events other than these two are ignored.
        if (event.equals(PaymentStateVariants.SECOND)) {
            trackScreenEvent(this, StatusMetricAction.LC_STATUS_VIEW_DISAPPEARED);
            return;
        }
        if (event.equals(PaymentStateVariants.FIRST)) {
            NoOpEvent noOp = NoOpEvent.INSTANCE;
            ((PaymentReducer) reducer).dispatch(noOp);
        }
    }
}
