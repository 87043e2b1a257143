/*
 * Handles the buttons of the track actions sheet for one track, chosen by kind. Kind 0 hides and
 * deletes the track and closes the sheet, and kind 1 opens the track screen. Any other kind shows
 * a further bottom sheet built from the fragment and the track. The fragment and the
 * TrackWithPoints are captured at construction, so each listener acts on the track it was made
 * for.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import app.callbacks.CallbackDispatcher;
import kotlin.Lazy;
import app.models.TrackWithPoints;
import androidx.navigation.NavDestination;
import app.navigation.NavigationHelper;
import androidx.navigation.NavController;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.ui.helpers.ViewUtils;

import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.TrackActionsFragment;
import androidx.lifecycle.ViewModelKt;

public final class TrackActionsClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackActionsFragment fragment;
    public final TrackWithPoints track;

    public TrackActionsClickListener(TrackActionsFragment trackActionsFragment, TrackWithPoints trackWithPoints, int i) {
        this.kind = i;
        this.fragment = trackActionsFragment;
        this.track = trackWithPoints;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // HideTrackBlock runs in the view model's scope rather than the sheet's, so
                    // closing the fragment two steps later does not cancel it.
                    RegionMapViewModel value = fragment.getStateHolder().getValue();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideTrackBlock(value, track));
                    fragment.processDeleteRequest(track);
                    ViewUtils.close(fragment);
                    break;
                }
            case 1:
                {
                    NavController navigator = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    // The track id travels as the argTrackId string argument of the track screen.
                    String trackId = track.track.getId();
                    NavDestination destination = navigator.getCurrentDestination();
                    // Navigate only when the action exists from the current destination
                    if (destination != null && destination.getAction(R.id.action_trackActionsFragment_to_trackFragment) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("argTrackId", trackId);
                        // NavController.navigate throws IllegalArgumentException for an action the
                        // current destination does not have, which the check above avoids.
                        navigator.navigate(R.id.action_trackActionsFragment_to_trackFragment, bundle, null);
                    }
                    break;
                }
            default:
                {
                    // The sheet's content function is a CallbackDispatcher built with code 9, the
                    // fragment and this same track.
                    app.ui.helpers.BottomSheetsKt.showBottomSheet(fragment, (kotlin.jvm.functions.Function1) new CallbackDispatcher(9, fragment, track));
                    break;
                }
        }
    }
}
