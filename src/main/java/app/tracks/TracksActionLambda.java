/*
 * Carries out tracks screen actions as Kotlin one-argument functions whose argument type depends
 * on mode. Mode 0 fills in a delete-all confirmation dialog, mode 1 shows a track on the map, mode
 * 2 toggles a track's visibility, and any other mode opens the track's own screen. Every branch
 * returns Unit, as Kotlin callers of a Function1 returning Unit expect.
 */
package app.tracks;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilderKt;

import app.tracks.TracksToMapNavOptions;
import app.models.Track;
import kotlinx.coroutines.BuildersKt;
import app.ui.helpers.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.dialogs.DialogBuilder;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

public final class TracksActionLambda implements Function1 {
    public final int mode;
    public final TracksFragment fragment;

    public TracksActionLambda(TracksFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object builderAny) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                DialogBuilder builder = (DialogBuilder) builderAny;
                String string = this.fragment.getString(R.string.dialog_title);
                builder.title = string;
                String string2 = this.fragment.getString(R.string.dialog_delete_all_tracks);
                builder.text = string2;
                String string3 = this.fragment.getString(R.string.dialog_delete_text);
                builder.subtitle = string3;
                // Confirming the dialog runs TracksSupplier mode 0, which launches the deletion of
                // all tracks on the IO dispatcher.
                builder.onConfirm = new TracksSupplier(this.fragment, 0);
                return unit;
            case 1:
                Track track = (Track) builderAny;
                // The track ID is published as a fragment result under the track_bounds keys
                // before navigating, so the result is already set when the map destination is
                // shown.
                FragmentKt.setFragmentResult(this.fragment, "track_bounds.request_key", BundleKt.bundleOf(new Pair("track_bounds.track_id", track.id)));
                // Navigation passes the tracks screen ID together with the map destination and
                // options built by TracksToMapNavOptions.
                ViewUtils.navigateIfCurrent(androidx.navigation.fragment.FragmentKt.findNavController(this.fragment), R.id.nav_tracks_fragment, R.id.nav_map, null, NavOptionsBuilderKt.navOptions(new TracksToMapNavOptions()));
                return unit;
            case 2:
                Track track2 = (Track) builderAny;
                TrackListViewModel viewModel = this.fragment.getViewModel();
                // An empty context means the block runs on the view model scope's own dispatcher,
                // and the coroutine is cancelled together with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleTrackVisibilityBlock(viewModel, track2));
                return unit;
            default:
                Track track3 = (Track) builderAny;
                NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                String id = track3.id;
                //Переходим к треку, только если действие доступно из текущего экрана
                NavDestination destination = navController.getCurrentDestination();
                // NavController.navigate throws IllegalArgumentException for an action the current
                // destination lacks, which can happen after a fast second tap once the first has
                // already left the tracks screen.
                if (destination != null && destination.getAction(R.id.action_nav_tracks_fragment_to_nav_track_fragment) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("argTrackId", id);
                    navController.navigate(R.id.action_nav_tracks_fragment_to_nav_track_fragment, bundle, null);
                }
                return unit;
        }
    }
}
