/*
 * View model for a screen whose actions send BNPL metrics, navigate, or post a one-off share
 * message. The constructor wires the state flows and seeds the share link from the current screen
 * state. Construction requires that state to already hold an OrderScreenDataWithUri event.
 * webViewState combines the checkout error state with the share link.
 */
package app.spay;

import app.binding.BankNameLookup;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.obtavia.R;

import spay.sdk.domain.model.PayStrategy;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class PayWithPartsViewModel extends BaseStoreViewModel {
    public final StateFlow shareLinkFlow;
    public final StateFlow shareLinkState;
    public final MutableStateFlow webViewFlow;
    public final StateFlow webViewState;
    public final CardSelectionRouter strategy;

    public PayWithPartsViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter cardSelectionRouter, final CardSelectionActions cardSelectionActions) {
        super(baseViewModelScope, checkoutStore, cardSelectionRouter);
        this.strategy = cardSelectionRouter;
        MutableStateFlow errorState = checkoutStore.errorState;
        StateFlow dataStore = FlowKt.asStateFlow(errorState);
        MutableStateFlow mutableStateFlowC = StateFlowKt.MutableStateFlow(null);
        this.shareLinkFlow = FlowKt.asStateFlow(mutableStateFlowC);
        MutableStateFlow mutableStateFlowC2 = StateFlowKt.MutableStateFlow(null);
        this.webViewFlow = mutableStateFlowC2;
        // shareLinkState is a read-only view of webViewFlow, the message flow, not of the share
        // link.
        this.shareLinkState = FlowKt.asStateFlow(mutableStateFlowC2);
        Flow stateFlow = FlowKt.combine(dataStore, this.shareLinkFlow, new BankNameLookup());
        // The upstream is collected only while there are subscribers and stops at once when the
        // last one leaves. The last value is kept with no expiry, and null is the initial value.
        SharingStarted policy = SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE);
        this.webViewState = FlowKt.stateIn(stateFlow, ViewModelKt.getViewModelScope(this), policy, null);
        StateFlow dataStore2 = ((ScreenStateStore) cardSelectionActions).stateFlow;
        EventBase eventBase = ((ScreenState) dataStore2.getValue()).event;
        if (eventBase instanceof OrderScreenDataWithUri) {
            StateFlow dataStore3 = ((ScreenStateStore) cardSelectionActions).stateFlow;
            EventBase eventBase2 = ((ScreenState) dataStore3.getValue()).event;
            // The uri becomes the share link. webViewState is built on the same flow, so it picks
            // up this value too.
            mutableStateFlowC.setValue(((OrderScreenDataWithUri) eventBase2).uri);
        } else {
            // Any other event is logged, and throw null raises NullPointerException, so the view
            // model is not created.
            app.diagnostics.Logger.unexpectedState((ScreenState) dataStore2.getValue());
            throw null;
        }
    }

    public final void handleAction(PaymentUtils paymentUtils) {
        if (paymentUtils.equals(MessageKind.info)) {
            this.scope.send(new MetricEvent(BnplEventName.TOUCH_BACK, 8, 2, null, null, null, null, 120));
            ((CardSelectionRouterImpl) this.strategy).dispatch((((PayStrategy) this.store.getPayStrategy().getValue()) instanceof PayStrategy.PayWithPartsOnly ? PaymentState.INSTANCE : new ScreenTransition(DefaultAnalytics.INSTANCE, false)));
            return;
        }
        if (paymentUtils.equals(MessageKind.notice)) {
            this.scope.send(new MetricEvent(BnplEventName.TOUCH_SHARE, 8, 2, null, null, null, null, 120));
            String str = (String) this.shareLinkFlow.getValue();
            if (str != null) {
                // compareAndSet sets the message only while the flow holds null, so an undelivered
                // message is not overwritten. With no share link, only the metric is sent.
                this.webViewFlow.compareAndSet(null, new Event(new ResourceMessage(R.string.spay_bnpl_share_link_message, ArraysKt.toList(new Object[]{str}))));
                return;
            }
            return;
        }
        if (paymentUtils.equals(MessageKind.alert)) {
            this.scope.send(new MetricEvent(BnplEventName.LC_WEB_VIEW_APPEARED, 8, 12, null, null, null, null, 120));
            return;
        }
        if (paymentUtils.equals(MessageKind.warning)) {
            this.scope.send(new MetricEvent(BnplEventName.LC_WEB_VIEW_DISAPPEARED, 8, 12, null, null, null, null, 120));
        } else {
            // Any other action sends no metric and is only logged.
            app.diagnostics.Logger.noBranchMatched();
        }
    }
}
