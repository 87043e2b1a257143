/*
 * A Function0 for the track screen whose kind selects between building Koin parameters from the
 * fragment's track id and starting deletion of the track.
 */
package app.tracks;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

public final class TrackFragmentInvoker implements Function0 {
    public final int kind;
    public final TrackFragment fragment;

    @Override
    public final Object invoke() {
        int i = this.kind;
        TrackFragment trackFragment = this.fragment;
        switch (i) {
            case 0:
                return ParametersHolderKt.parametersOf(trackFragment.getTrackArgs().trackId);
            default:
                TracksViewModel viewModel = trackFragment.getViewModel();
                // The delete block runs in the view model's viewModelScope, so it is cancelled if
                // the view model is cleared first. The delete dialog's confirm action takes this
                // path.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteTrackLambda(viewModel, null, 1));
                return Unit.INSTANCE;
        }
    }

    public TrackFragmentInvoker(TrackFragment trackFragment, int i) {
        this.kind = i;
        this.fragment = trackFragment;
    }
}
