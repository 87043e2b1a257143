/*
 * Holds the single track for the track screen. The constructor stores the id and repositories,
 * creates an empty trackState and starts TrackLoadBlock at once. Clearing the view model starts
 * DeleteTrackLambda with kind 0 outside the view model's own scope. Readers use stateFlow, while
 * writers such as the color change in TrackDeleteDialogHandler update trackState.
 */
package app.tracks;

import androidx.lifecycle.ViewModelKt;

import app.ui6.ToggleViewModel;
import app.network.LocalRepositoryHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import prefs.FilterRepository;
import app.points2.PaletteRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class TracksViewModel extends ToggleViewModel {
    public final String argTrackId;
    public final FilterRepository filter;
    public final LocalRepositoryHelper repository;
    public final PaletteRepository sorter;
    public final MutableStateFlow trackState;
    public final StateFlow stateFlow;

    public TracksViewModel(String str, LocalRepositoryHelper localRepositoryHelper, FilterRepository filterRepository, PaletteRepository paletteRepository) {
        super();
        this.argTrackId = str;
        this.repository = localRepositoryHelper;
        this.filter = filterRepository;
        this.sorter = paletteRepository;
        // The state starts as null, which the shown readers treat as no track loaded.
        MutableStateFlow flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.trackState = flow;
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(flow);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrackLoadBlock(this));
    }

    @Override
    public final void onCleared() {
        // GlobalScope with the IO dispatcher lets this job keep running after viewModelScope is
        // cancelled on clearing.
        CoroutineScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteTrackLambda(this, null, 0));
    }
}
