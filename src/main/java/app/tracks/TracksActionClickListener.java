/*
 * Handles clicks on the tracks screen. Mode 0 opens the backup screen, and any other mode switches
 * the search state between an empty query and no query.
 */
package app.tracks;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;
import models.TrackSearchState;
import app.ui.helpers.ViewUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

public final class TracksActionClickListener implements View.OnClickListener {
    public final int mode;
    public final TracksFragment fragment;

    public TracksActionClickListener(TracksFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The helper receives the tracks screen ID together with the backup destination.
                ViewUtils.navigateIfCurrentDefaults(FragmentKt.findNavController(this.fragment), R.id.nav_tracks_fragment, R.id.nav_backup, null, null, 12);
                return;
            default:
                TrackListViewModel viewModel = this.fragment.getViewModel();
                String selectedId;
                // This reads from sessionStateFlow but writes to sessionState. With no query, the
                // query becomes an empty string; otherwise it becomes null.
                if (((TrackSearchState) this.fragment.getViewModel().getSessionStateFlow().getValue()).query == null) {
                    selectedId = "";
                } else {
                    selectedId = null;
                }
                //Атомарно заменяем состояние выбора
                MutableStateFlow state = viewModel.getSessionState();
                Object current;
                // The loop retries until compareAndSet succeeds, so the new state is written even
                // if another coroutine changed the value in between; the value read is used only
                // for the comparison.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, new TrackSearchState(selectedId)));
                return;
        }
    }
}
