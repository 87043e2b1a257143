package app.spay;

import app.binding.MapDataProcessor;
import app.collections.ArrayUtils;
import app.pipeline.DataStore;
import app.pipeline.MutableStateFlow;
import app.pipeline.SettingsRepository;
import app.pipeline.StateFlow;
import app.pipeline.WhileSubscribedPolicy;

import ru.obtavia.R;

import spay.sdk.domain.model.PayStrategy;
import androidx.lifecycle.ViewModelKt;

/**
 * Pay-in-parts screen model. It sends metrics for back, share and web view events and offers the
 * share-link message.
 */
public final class PayWithPartsViewModel extends BaseStoreViewModel {
    public final DataStore shareLinkFlow;
    public final DataStore shareLinkState;
    public final MutableStateFlow webViewFlow;
    public final DataStore webViewState;
    public final CardSelectionRouter strategy;

    public PayWithPartsViewModel(BaseViewModelScope baseViewModelScope, CheckoutStore checkoutStore, CardSelectionRouter cardSelectionRouter, final CardSelectionActions cardSelectionActions) {
        super(baseViewModelScope, checkoutStore, cardSelectionRouter);
        this.strategy = cardSelectionRouter;
        MutableStateFlow errorState = ((CheckoutStoreImpl) checkoutStore).errorState;
        DataStore dataStore = new DataStore(errorState);
        MutableStateFlow mutableStateFlowC = SettingsRepository.create(null);
        this.shareLinkFlow = new DataStore(mutableStateFlowC);
        // This one flow is both webViewFlow, written on share, and the source of shareLinkState.
        MutableStateFlow mutableStateFlowC2 = SettingsRepository.create(null);
        this.webViewFlow = mutableStateFlowC2;
        this.shareLinkState = new DataStore(mutableStateFlowC2);
        // webViewState combines the checkout error state with the share link and is shared through
        // SettingsRepository.share.
        StateFlow stateFlow = new StateFlow(dataStore, this.shareLinkFlow, new MapDataProcessor(3, null, 7), 0);
        WhileSubscribedPolicy policy = new WhileSubscribedPolicy(0L, Long.MAX_VALUE);
        this.webViewState = SettingsRepository.share(stateFlow, ViewModelKt.getViewModelScope(this), policy, null);
        DataStore dataStore2 = ((ScreenStateStore) cardSelectionActions).stateFlow;
        EventBase eventBase = ((ScreenState) dataStore2.source.getValue()).event;
        // The current screen must already hold an OrderScreenDataWithUri, whose uri becomes the
        // share link. Any other event is logged, and `throw null` then fails construction with a
        // NullPointerException.
        if (eventBase instanceof OrderScreenDataWithUri) {
            DataStore dataStore3 = ((ScreenStateStore) cardSelectionActions).stateFlow;
            EventBase eventBase2 = ((ScreenState) dataStore3.source.getValue()).event;
            mutableStateFlowC.setValue(((OrderScreenDataWithUri) eventBase2).uri);
        } else {
            app.diagnostics.Logger.unexpectedState((ScreenState) dataStore2.source.getValue());
            throw null;
        }
    }

    public final void handleAction(PaymentUtils paymentUtils) {
        // info is the back touch. It goes to PaymentState when only pay-in-parts is allowed,
        // otherwise to a screen transition.
        if (paymentUtils.equals(MessageKind.info)) {
            this.scope.send(new MetricEvent(BnplEventName.TOUCH_BACK, 8, 2, null, null, null, null, 120));
            ((CardSelectionRouterImpl) this.strategy).dispatch((((PayStrategy) ((CheckoutStoreImpl) this.store).payStrategy.source.getValue()) instanceof PayStrategy.PayWithPartsOnly ? PaymentState.INSTANCE : new ScreenTransition(DefaultAnalytics.INSTANCE, false)));
            return;
        }
        if (paymentUtils.equals(MessageKind.alert)) {
            this.scope.send(new MetricEvent(BnplEventName.TOUCH_SHARE, 8, 2, null, null, null, null, 120));
            String str = (String) this.shareLinkFlow.source.getValue();
            if (str != null) {
                // compareAndSet from null leaves a still-pending share message untouched. With no
                // link, only the metric is sent.
                this.webViewFlow.compareAndSet(null, new Event(new ResourceMessage(R.string.spay_bnpl_share_link_message, ArrayUtils.toList(new Object[]{str}))));
                return;
            }
            return;
        }
        // The web view events only send metrics. Kinds that match no branch are reported.
        if (paymentUtils.equals(MessageKind.notice)) {
            this.scope.send(new MetricEvent(BnplEventName.LC_WEB_VIEW_APPEARED, 8, 12, null, null, null, null, 120));
            return;
        }
        if (paymentUtils.equals(MessageKind.warning)) {
            this.scope.send(new MetricEvent(BnplEventName.LC_WEB_VIEW_DISAPPEARED, 8, 12, null, null, null, null, 120));
        } else {
            app.diagnostics.Logger.noBranchMatched();
        }
    }
}
