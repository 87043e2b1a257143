/*
 * Holds one region with its points in a nullable MutableStateFlow, exposes it read-only, derives a
 * deduplicated flow from it, keeps an event channel, and starts loading from the constructor
 * within viewModelScope.
 */
package app.binding;

import app.models.region.RegionWithPoints;
import app.network.RouteStore;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RegionViewModel extends androidx.lifecycle.ViewModel
{
    /**
     * comment and selection are mutable and left null by the constructor.
     */
    public String comment;
    public final Flow stateFlow;
    public final StateFlow stateReader;
    public final RouteStore repository;
    public final kotlinx.coroutines.flow.MutableStateFlow<RegionWithPoints> state;
    public RegionWithPoints selection;
    public final kotlinx.coroutines.channels.Channel events;
    public final String key;

    public RegionViewModel(String str, RouteStore routeStore)
    {
        this.key = str;
        this.repository = routeStore;
        // The state is null until RegionLoadJob provides a region, so readers must handle null.
        this.state = StateFlowKt.MutableStateFlow(null);
        // Collectors receive a read-only view, so only this view model can write the state.
        this.stateReader = FlowKt.asStateFlow(this.state);
        // distinctUntilChanged drops consecutive equal values: emissions true, true, false reach
        // collectors as true, false.
        this.stateFlow = FlowKt.distinctUntilChanged(new RegionSaveEnabledFlow(this));
        // Capacity 0 with SUSPEND is a rendezvous channel, so a sender waits until a receiver
        // takes each event.
        this.events = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Loading starts only after every field is set, and the job is cancelled when
        // viewModelScope is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegionLoadJob(this, 0));
    }
}
