/*
 * Listens for install-state changes of an in-app update and, once the download is complete, asks
 * the activity to show its update snackbar.
 */
package app.schemes;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import ru.obtavia.app.ui.MainActivity;

public final class MainActivityRef implements InstallStateUpdatedListener {
    /**
     * Activity used for the snackbar call; registration on the update manager is done in
     * InAppUpdateListener.
     */
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }

    /** Install status 11 (downloaded) shows the snackbar whose action, kind 3, completes the update. */
    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            activity.showUpdateSnackbar(new MainActivityActions(activity, 3));
        }
    }
}
