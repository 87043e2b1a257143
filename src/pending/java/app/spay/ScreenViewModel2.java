/*
 * Screen model that keeps a CellInfoCollector as navigator and creates a state flow that starts at
 * null. It then launches a DispatchSuspendLambda with code 9 in the model's scope.
 */
package app.spay;

import androidx.lifecycle.ViewModelKt;

import app.device.CellInfoCollector;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ScreenViewModel2 extends BaseScreenViewModel {

    public final CellInfoCollector navigator;

    public final MutableStateFlow stateFlow;

    public ScreenViewModel2(
            BaseViewModelScope screenEffects,
            SPayContract sPayContract,
            CardSelectionRouter screenState,
            SdkMarker sdkMarker,
            CellInfoCollector safeNavigator
    ) {
        super(screenEffects, sPayContract, screenState);
        sPayContract.getClass();
        screenState.getClass();
        sdkMarker.getClass();
        this.navigator = safeNavigator;
        MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
        this.stateFlow = state;
        // The read-only view built here is not stored, so other code reaches the state only
        // through the mutable stateFlow field.
        FlowKt.asStateFlow(state);

        // The launch comes after the fields are set, so the coroutine can use navigator and
        // stateFlow. The view model scope cancels it when the model is cleared.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new DispatchSuspendLambda(this, null, 9)
        );
    }

}
