package app.tracks;

import android.view.View;

import app.logging.AppUtils;
import app.models.SessionState;
import app.ui.helpers.ViewUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

/**
 * One listener class for two actions, chosen by mode: 0 goes to backup, and any other value
 * toggles selection.
 */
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
                ViewUtils.navigateIfCurrentDefaults(AppUtils.findNavController(this.fragment), R.id.nav_tracks_fragment, R.id.nav_backup, null, null, 12);
                return;
            default:
                TrackListViewModel viewModel = this.fragment.getViewModel();
                String selectedId;
                // This reads from sessionState.flow but writes to mutableSessionState. With
                // nothing selected, selectedId becomes an empty string; otherwise it becomes null.
                if (((SessionState) this.fragment.getViewModel().sessionState.flow.getValue()).selectedId == null) {
                    selectedId = "";
                } else {
                    selectedId = null;
                }
                //Атомарно заменяем состояние выбора
                MutableStateFlow state = viewModel.mutableSessionState;
                Object current;
                // Retries until compareAndSet succeeds. The new state does not depend on current,
                // so the loop only ensures the replacement lands.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, new SessionState(selectedId)));
                return;
        }
    }
}
