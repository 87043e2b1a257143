package app.tracks;

import android.view.View;

import app.ui.helpers.BottomSheetsKt;
import app.ui.helpers.ViewUtils;

import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

public final class TrackFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackFragment fragment;

    public TrackFragmentClickListener(TrackFragment trackFragment, int i) {
        this.kind = i;
        this.fragment = trackFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TrackFragment trackFragment = this.fragment;
        // Kind 0 goes back, 1 and 2 save, 3 asks for confirmation before deleting, and any other
        // value shares the track (the view model writes it to a file and sends its path).
        switch (i) {
            case 0:
                ViewUtils.goBack(trackFragment);
                return;
            case 1:
                // The two save actions differ only in the string passed to saveTrack.
                trackFragment.saveTrack("save_track_before_export");
                return;
            case 2:
                trackFragment.saveTrack("save_track");
                return;
            case 3:
                // Deletion is not done here; the bottom sheet built by TrackDeleteDialogHandler
                // kind 0 confirms it first.
                BottomSheetsKt.showBottomSheet(trackFragment, new TrackDeleteDialogHandler(trackFragment, 0));
                return;
            default:
                TracksViewModel viewModel = trackFragment.getViewModel();
                TracksViewModelUiKt.shareTrack(viewModel);
                return;
        }
    }
}
