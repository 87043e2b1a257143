/*
 * View model that derives three cached state flows from the screen state and the checkout session
 * id, plus a writable result flow feeding one of them, all shared in the view-model scope. On
 * creation, if the current screen state is loading, it starts an expiry timer of timeoutMillis
 * with one-second ticks whose callbacks are bound to this view model. onState reacts only to the
 * idle and failure payment states, and on failure cancels the timer when one exists.
 */
package app.spay;

import app.binding.MapDataProcessor;
import app.check.FlowTask;
import java.util.concurrent.CancellationException;
import app.events.HashOnEventEnd;
import app.frames.OutOfFrameTask;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.Flow;
import app.ui3.LaunchedFlow;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CountdownViewModel extends BaseViewModel {
    public final StateFlow countdownFlow;
    public final StateFlow expiryFlow;
    public final StateFlow timerFlow;
    public final MutableStateFlow resultFlow;
    /**
     * Field initializers run right after the super call, so this is already 5000 when the
     * constructor starts the timer; changing it later does not affect a timer that is already
     * running.
     */
    public long timeoutMillis = 5000L;
    /**
     * Stays null unless the screen was loading at construction, which is why onState checks it
     * before cancelling.
     */
    public ExpiryTimer timer;

    public CountdownViewModel(BaseViewModelScope viewModelScope, SessionStore checkoutStore, CardSelectionActions cardSelectionActions, CardSelectionRouter cardSelectionRouter, FeatureSettings featureSettings) {
        super(viewModelScope, checkoutStore, cardSelectionRouter);
        // These getClass calls act only as null checks on the injected arguments.
        checkoutStore.getClass();
        cardSelectionActions.getClass();
        cardSelectionRouter.getClass();
        featureSettings.getClass();
        androidx.fragment.app.s watchdog = new androidx.fragment.app.s(this, 10);
        OutOfFrameTask watchdogTick = new OutOfFrameTask(this, 12);
        StateFlow con_states = ((ScreenStateStore) cardSelectionActions).stateFlow;
        ProgressViewModel progress = new ProgressViewModel(con_states, 2);
        FlowTask progressMapped = new FlowTask(progress, 10);
        // mapLatest drops an unfinished transform when a newer progress value arrives;
        // WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last collector
        // leaves but keeps the last value, and the initial value is null.
        countdownFlow = FlowKt.stateIn(FlowKt.mapLatest(progressMapped, new HashOnEventEnd(2, null, 12)), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        MutableStateFlow state1 = ((CheckoutStore) checkoutStore).sessionIdState;
        StateFlow flowFromState = FlowKt.asStateFlow(state1);
        MapDataProcessor mapped = new MapDataProcessor(3, null, 5);
        // Both inputs are state flows and so always hold a value, so the combination emits at once
        // and again whenever the session id or the screen state changes.
        Flow combined = FlowKt.combine(flowFromState, con_states, mapped);
        timerFlow = FlowKt.stateIn(combined, ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        // Starts as null; every value written here is combined into expiryFlow.
        resultFlow = StateFlowKt.MutableStateFlow(null);
        LaunchedFlow progressOnly = new LaunchedFlow(countdownFlow, 3);
        MapDataProcessor process2 = new MapDataProcessor(3, null, 9);
        Flow expiryFlow2 = FlowKt.combine(progressOnly, resultFlow, process2);
        expiryFlow = FlowKt.stateIn(expiryFlow2, ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        // Assumes the actions object's flow holds a ScreenState; any other value throws
        // ClassCastException here.
        ScreenState con_state = (ScreenState) con_states.getValue();
        if (con_state.state instanceof LoadingState) {
            // timeoutMillis 5000 and a 1000 ms interval give up to five ticks before expiry.
            timer = new ExpiryTimer(timeoutMillis, 1000L, watchdog, watchdogTick);
            ExpiryTimer t = timer;
            t.start();
        }
    }

    @Override
    public final void onState(PaymentUtils state) {
        // Compared with equals against the shared singletons; any other state has no effect.
        if (state.equals(PaymentStatusSingletons.IDLE_STATE)) {
            countdownFlow.getValue();
        } else if (state.equals(PaymentStatusSingletons.FAILURE_STATE)) {
            try {
                // A CancellationException from cancel is swallowed, so the failure branch still
                // goes on to read countdownFlow.
                ExpiryTimer t = timer;
                if (t != null) t.cancel();
            } catch (CancellationException cancel) {
            }
            countdownFlow.getValue();
        }
    }
}
