package app.tracks;

import androidx.lifecycle.e1_2;

import app.ui6.ToggleViewModel;
import app.callbacks.MapSuspendLambda;
import app.network.LocalRepositoryHelper;
import dispatch.Dispatcher;
import dispatch.DispatcherConstants;
import app.pipeline.DataStore;
import app.pipeline.MutableStateFlow;
import app.pipeline.SettingsRepository;
import prefs.FilterRepository;
import app.points2.PaletteRepository;
import scope.LifecycleScope;
import app.tasks.AppDispatchers;
import app.tasks.CoroutineLauncher;

public final class TracksViewModel extends ToggleViewModel {
    public final String argTrackId;
    public final FilterRepository filter;
    public final LocalRepositoryHelper repository;
    public final PaletteRepository sorter;
    public final MutableStateFlow trackState;
    public final DataStore stateFlow;

    public TracksViewModel(String str, LocalRepositoryHelper localRepositoryHelper, FilterRepository filterRepository, PaletteRepository paletteRepository) {
        super();
        this.argTrackId = str;
        this.repository = localRepositoryHelper;
        this.filter = filterRepository;
        this.sorter = paletteRepository;
        // trackState starts at null, and stateFlow is built over the same flow.
        MutableStateFlow flow = SettingsRepository.create(null);
        this.trackState = flow;
        this.stateFlow = new DataStore(flow);
        // The initial job starts in the constructor, in the view model's own scope.
        CoroutineLauncher.launch(e1_2.j(this), null, null, new MapSuspendLambda(this, null, 7), 3);
    }

    @Override
    public final void onCleared() {
        // Runs DeleteTrackLambda kind 0 on the IO dispatcher. This is the same job
        // TrackFragmentCallback launches for its non-zero kind.
        LifecycleScope scope = e1_2.j(this);
        Dispatcher dispatcher = AppDispatchers.DEFAULT;
        CoroutineLauncher.launch(scope, DispatcherConstants.IO, null, new DeleteTrackLambda(this, null, 0), 2);
    }
}
