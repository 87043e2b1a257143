package app.spay;

import app.binding.MapDataProcessor;
import app.check.FlowTask;
import app.errors.CancellationError;
import app.events.HashOnEventEnd;
import app.frames.OutOfFrameTask;
import app.pipeline.DataStore;
import app.pipeline.MutableStateFlow;
import app.pipeline.SettingsRepository;
import app.pipeline.SharingStrategy;
import app.pipeline.StateFlow;
import app.ui3.LaunchedFlow;
import androidx.lifecycle.ViewModelKt;

/**
 * Derives countdown, timer and expiry flows from the screen state and session id. It starts an
 * expiry timer only if the screen is loading at construction.
 */
public final class CountdownViewModel extends BaseViewModel {
    public final DataStore countdownFlow;
    public final DataStore expiryFlow;
    public final DataStore timerFlow;
    public final MutableStateFlow resultFlow;
    /**
     * Field initialisers run before the constructor body, so the timer always starts with 5000 ms.
     * With a 1000 ms tick, that is five ticks.
     */
    public long timeoutMillis = 5000L;
    public ExpiryTimer timer;

    public CountdownViewModel(BaseViewModelScope viewModelScope, SessionStore checkoutStore, CardSelectionActions cardSelectionActions, CardSelectionRouter cardSelectionRouter, FeatureSettings featureSettings) {
        super(viewModelScope, checkoutStore, cardSelectionRouter);
        // Null checks. A missing dependency throws before any flow is built.
        checkoutStore.getClass();
        cardSelectionActions.getClass();
        cardSelectionRouter.getClass();
        featureSettings.getClass();
        androidx.fragment.app.s watchdog = new androidx.fragment.app.s(this, 10);
        OutOfFrameTask watchdogTick = new OutOfFrameTask(this, 12);
        DataStore con_states = ((ScreenStateStore) cardSelectionActions).stateFlow;
        ProgressViewModel progress = new ProgressViewModel(con_states, 2);
        FlowTask progressMapped = new FlowTask(progress, 10);
        // Each flow is shared with whileSubscribed(3) and starts at null, so collectors must
        // handle null before the first emission.
        countdownFlow = SettingsRepository.stateIn(SettingsRepository.transform(progressMapped, new HashOnEventEnd(2, null, 12)), ViewModelKt.getViewModelScope(this),
                SharingStrategy.whileSubscribed(3), null);
        MutableStateFlow state1 = ((CheckoutStore) checkoutStore).sessionIdState;
        DataStore flowFromState = new DataStore(state1);
        MapDataProcessor mapped = new MapDataProcessor(3, null, 5);
        StateFlow combined = new StateFlow(flowFromState, con_states, mapped, 0);
        timerFlow = SettingsRepository.stateIn(combined, ViewModelKt.getViewModelScope(this),
                SharingStrategy.whileSubscribed(3), null);
        resultFlow = SettingsRepository.mutableState(null);
        LaunchedFlow progressOnly = new LaunchedFlow(countdownFlow, 3);
        MapDataProcessor process2 = new MapDataProcessor(3, null, 9);
        // Expiry combines the countdown-derived flow with resultFlow, which stays null until
        // something sets it.
        StateFlow expiryFlow2 = new StateFlow(progressOnly, resultFlow, process2, 0);
        expiryFlow = SettingsRepository.stateIn(expiryFlow2, ViewModelKt.getViewModelScope(this),
                SharingStrategy.whileSubscribed(3), null);
        // The screen state is read once. If it is not loading, no timer is made and timer stays
        // null.
        ScreenState con_state = (ScreenState) con_states.source.getValue();
        if (con_state.state instanceof LoadingState) {
            timer = new ExpiryTimer(timeoutMillis, 1000L, watchdog, watchdogTick);
            ExpiryTimer t = timer;
            t.start();
        }
    }

    @Override
    public final void onState(PaymentUtils state) {
        // Idle only reads the countdown. Failure first cancels any running timer and ignores a
        // CancellationError from cancel.
        if (state.equals(PaymentStatusSingletons.IDLE_STATE)) {
            countdownFlow.getValue();
        } else if (state.equals(PaymentStatusSingletons.FAILURE_STATE)) {
            try {
                ExpiryTimer t = timer;
                // timer is null when construction happened outside the loading state.
                if (t != null) t.cancel();
            } catch (CancellationError cancel) {
            }
            countdownFlow.getValue();
        }
    }
}
