/*
 * Holds a boolean flag as a StateFlow that starts false and is exposed read-only through state,
 * next to an events channel. StateFlow drops a value equal to the current one, so setting true
 * twice emits once. The channel has no buffer, so a send suspends until a receiver takes it.
 */
package app.ui6;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public class ToggleViewModel extends ViewModel {

    public final MutableStateFlow mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final StateFlow state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableState);

    public boolean marked;

    public final Channel events = ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    public final void setFlag(boolean z) {
        Boolean valueOf = Boolean.valueOf(z);
        MutableStateFlow mutableStateFlow = this.mutableState;
        mutableStateFlow.setValue(valueOf);
    }
}
