/*
 * Receives activity results for several screens and routes each one by the kind fixed at
 * construction, casting target to the type that kind expects. Kind 0 starts track sharing through
 * the view model. Kind 1 forwards the result to the function currently held in a Compose State,
 * and kind 2 closes the notifications permission screen. Kind 3 rebinds the last known location on
 * the map when following is on. Any other kind imports a user scheme from a returned Uri.
 */
package app.binding;

import android.net.Uri;

import java.util.List;

import androidx.compose.runtime.State;
import kotlin.Lazy;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import app.obroro.UserSchemeImport;
import app.obroro.ObroRoViewModel;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import app.ui.helpers.ViewUtils;

import ru.obtavia.app.map.MapFragment;
import ru.obtavia.app.map.dialogs.TrackActionsFragment;
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment;
import ru.obtavia.app.ui.fragments.notifications.NotificationsPermissionFragment;
import androidx.lifecycle.ViewModelKt;

public final class FragmentCallback implements ActivityResultCallback {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onActivityResult throws ClassCastException.
     */
    public final Object target;

    public FragmentCallback(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0 -> {
                // The result value is ignored here; only the fact that the activity returned
                // matters.
                TrackActionsFragment fragment = (TrackActionsFragment) target;
                RegionMapViewModel value = fragment.getStateHolder().getValue();
                CoroutineScope scope = ViewModelKt.getViewModelScope(value);
                SchedulerCoroutineDispatcher defaultDispatcher = DefaultScheduler.INSTANCE;
                // The work runs on DefaultIoScheduler in the view model's scope, so it can outlive this
                // fragment's view.
                BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new TrackSharedTask(value));
            }
            // The State is read when the result arrives, so the latest function it holds receives
            // the result.
            case 1 -> ((Function1) ((State) target).getValue()).invoke(obj);
            case 2 -> {
                NotificationsPermissionFragment fragment = (NotificationsPermissionFragment) target;
                // Closes the screen whatever the permission result was.
                ViewUtils.close(fragment);
            }
            case 3 -> {
                MapFragment fragment = (MapFragment) target;
                // When following is off, the map is left where it is.
                if (fragment.getViewModel().getFollowLocation()) {
                    fragment.bindLastKnownLocation();
                }
            }
            default -> {
                ObroRoFragment fragment = (ObroRoFragment) target;
                Uri uri = (Uri) obj;
                // A null Uri skips the import. Otherwise loading is switched on before the task is
                // launched, so the screen shows it while UserSchemeImport runs on the IO scheduler
                // in the view model's own scope.
                if (uri != null) {
                    ObroRoViewModel viewModel = fragment.getViewModel();
                    viewModel.setLoading(true);
                    CoroutineScope scope = viewModel.scope;
                    SchedulerCoroutineDispatcher defaultDispatcher = DefaultScheduler.INSTANCE;
                    BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new UserSchemeImport(viewModel, uri));
                }
            }
        }
    }
}
