package app.binding;

import app.models.region.RegionWithPoints;
import app.network.RouteStore;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RegionViewModel extends androidx.lifecycle.ViewModel
{
    public String comment;
    public final dj.j stateFlow;
    public final dj.x0_2 stateReader;
    public final RouteStore repository;
    public final kotlinx.coroutines.flow.MutableStateFlow state;
    public RegionWithPoints selection;
    public final cj.h_2 events;
    public final String key;

    public RegionViewModel(String str, RouteStore routeStore)
    {
        this.key = str;
        this.repository = routeStore;
        // The state starts as null. It must be assigned before stateReader and stateFlow, which
        // are built from it.
        this.state = dj.c1_2.c(null);
        this.stateReader = new dj.x0_2(this.state);
        this.stateFlow = dj.c1_2.n(new MapViewModel(1, this.stateReader, this));
        this.events = am.y_2.b(0, 7, null);
        // The lambda is launched last, after every field is assigned, so it never reads an unset
        // field.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WaitingState(this, null, 0));
    }
}
