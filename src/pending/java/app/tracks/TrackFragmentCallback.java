/*
 * Result callback for the track screen. Kind 0 exports the track to the chosen Uri by launching
 * TrackExportJob, and any other kind launches DeleteTrackLambda with kind 0 on the IO dispatcher.
 * Both jobs run in the scope that e1_2.j returns for the view model.
 */
package app.tracks;

import android.net.Uri;

import androidx.lifecycle.e1_2;

import dispatch.Dispatcher;
import dispatch.DispatcherConstants;
import app.check.TrackExportJob;
import results.ResultCallback;
import scope.LifecycleScope;
import app.tasks.AppDispatchers;
import app.tasks.CoroutineLauncher;

import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

public final class TrackFragmentCallback implements ResultCallback {
    public final int kind;
    public final TrackFragment fragment;

    public TrackFragmentCallback(TrackFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        TrackFragment trackFragment = this.fragment;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri starts no job, and the callback just returns.
                if (uri != null) {
                    TracksViewModel viewModel = trackFragment.getViewModel();
                    CoroutineLauncher.launch(e1_2.j(viewModel), null, null, new TrackExportJob(viewModel, uri, null, 4), 3);
                    return;
                }
                break;
            default:
                TracksViewModel viewModel2 = trackFragment.getViewModel();
                LifecycleScope scope = e1_2.j(viewModel2);
                Dispatcher dispatcher = AppDispatchers.DEFAULT;
                // This branch ignores the result value.
                CoroutineLauncher.launch(scope, DispatcherConstants.IO, null, new DeleteTrackLambda(viewModel2, null, 0), 2);
                return;
        }
    }
}
