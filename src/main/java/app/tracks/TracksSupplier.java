/*
 * Provides tracks screen values as Kotlin no-argument functions chosen by mode. Mode 0 deletes all
 * tracks, mode 1 returns the app bar title, and any other mode builds a new TrackAdapter. Callers
 * must cast the Object result to the type their mode returns.
 */
package app.tracks;

import androidx.lifecycle.ViewModelKt;

import app.callbacks.DeleteAllTracksBlock;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

public final class TracksSupplier implements Function0 {
    public final int mode;
    public final TracksFragment fragment;

    public TracksSupplier(TracksFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                TrackListViewModel viewModel = this.fragment.getViewModel();
                // Deletion runs on the IO dispatcher within the view model scope, so it stays off
                // the main thread and is cancelled together with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteAllTracksBlock(viewModel));
                return Unit.INSTANCE;
            case 1:
                return this.fragment.getString(R.string.app_bar_tracks_title);
            default:
                // Callback modes 1, 2 and 3 match the adapter's show-on-map, toggle-visibility and
                // open-track parameters in that order.
                return new TrackAdapter(
                        new TracksActionLambda(this.fragment, 1),
                        new TracksActionLambda(this.fragment, 2),
                        new TracksActionLambda(this.fragment, 3)
                );
        }
    }
}
