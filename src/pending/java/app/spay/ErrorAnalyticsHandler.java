/*
 * Extends LoyaltyStatusViewModel to report that the error view appeared. It takes a snapshot of
 * the screen state at construction. On an ErrorViewEvent it sends a metric that carries the
 * failure description when there is one. Every other event goes to the superclass.
 */
package app.spay;

import java.util.Collections;
import java.util.Map;

public final class ErrorAnalyticsHandler extends LoyaltyStatusViewModel {
    public final ScreenState state;

    public ErrorAnalyticsHandler(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter paymentStage, SdkMarker screenStore) {
        super(baseViewModelScope, checkoutStore, paymentStage);
        checkoutStore.getClass();
        paymentStage.getClass();
        screenStore.getClass();
        // Read once here, so later screen updates do not change what the handler reports.
        this.state = (ScreenState) ((ScreenStore) screenStore).stateFlow.flow.getValue();
    }

    @Override
    public final void handleEvent(FeatureFlags event) {
        if (event instanceof ErrorViewEvent) {
            EventBase eventBase = this.state.state;
            Map map = null;
            // Only an ExceptionFailure supplies a description. Any other state, or a null
            // description, sends the metric with a null map.
            ExceptionFailure failure = eventBase instanceof ExceptionFailure ? (ExceptionFailure) eventBase : null;
            String str = failure != null ? failure.description : null;
            if (str != null) {
                // singletonMap gives an immutable one-entry map under the key Error.
                map = Collections.singletonMap("Error", str);
                map.getClass();
            }
            analytics.track(new MetricEvent(MetricAction.LC_STATUS_ERROR_VIEW_APPEARED, 10, 12, map, null, null, null, 112));
            return;
        }
        super.handleEvent(event);
    }
}
