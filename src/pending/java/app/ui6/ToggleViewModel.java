package app.ui6;

import androidx.lifecycle.ViewModel;

import app.uiutil.y_2;

import cj.h_2;

import app.pipeline.c1_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.pipeline.x0_2;

public class ToggleViewModel extends ViewModel {

    public final MutableStateFlow mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * state exposes mutableState read-only. The flag starts false.
     */
    public final x0_2 state = new x0_2(this.mutableState);

    public boolean marked;

    public final h_2 events = y_2.b(0, 7, null);

    /**
     * Writes the new value into mutableState, which state then reflects.
     */
    public final void setFlag(boolean z) {
        Boolean valueOf = Boolean.valueOf(z);
        MutableStateFlow mutableStateFlow = this.mutableState;
        mutableStateFlow.setValue(valueOf);
    }
}
