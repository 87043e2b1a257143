package app.tracks;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.check.TrackExportJob;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

public final class TrackFragmentCallback implements ActivityResultCallback {
    public final int kind;
    public final TrackFragment fragment;

    public TrackFragmentCallback(TrackFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        TrackFragment trackFragment = this.fragment;
        // Kind 0 ignores a null Uri and otherwise exports to it. Any other kind runs
        // DeleteTrackLambda kind 0 on the IO dispatcher, whatever result arrives.
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    TracksViewModel viewModel = trackFragment.getViewModel();
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new TrackExportJob(viewModel, uri, null, 4), 3, null);
                    return;
                }
                break;
            default:
                TracksViewModel viewModel2 = trackFragment.getViewModel();
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel2);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // This is the same job, with the same dispatcher, that TracksViewModel.onCleared
                // launches.
                BuildersKt.launch$default(scope, Dispatchers.getIO(), null, new DeleteTrackLambda(viewModel2, null, 0), 2, null);
                return;
        }
    }
}
