package app.spay;

import androidx.lifecycle.ViewModel;

public abstract class BaseStateViewModel extends ViewModel {

    public final BaseViewModelScope navigator;

    public final SPayContract router;

    public BaseStateViewModel(
            BaseViewModelScope navigator,
            SPayContract paymentStep,
            CardSelectionRouter screenState
    ) {
        // All three arguments are required. screenState is null-checked but not stored.
        navigator.getClass();
        paymentStep.getClass();
        screenState.getClass();
        this.navigator = navigator;
        this.router = paymentStep;
    }

    /**
     * Told each lifecycle step of the screen that shows this model (PaymentStatusSingletons'
     * ON_CREATE to ON_DESTROY, from BaseSpayFragment); this base version does nothing with it.
     */
    public void onLifecycleEvent(PaymentUtils event) {
    }

    /**
     * Overridable hook; this base version changes no state for any value.
     */
    public void handleState(PaymentUtils state) {
        if (!state.equals(PaymentStatusSingletons.CANCELLED_STATE) &&
                !state.equals(PaymentStatusSingletons.LOADING_STATE) &&
                !state.equals(PaymentStatusSingletons.EMPTY_STATE) &&
                !state.equals(PaymentStatusSingletons.SUCCESS_STATE) &&
                !state.equals(PaymentStatusSingletons.IDLE_STATE)) {
            state.equals(PaymentStatusSingletons.FAILURE_STATE);
        }
    }
}
