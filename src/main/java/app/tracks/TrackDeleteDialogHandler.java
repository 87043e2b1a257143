/*
 * One Function1 with two behaviours picked by kind. Kind 0 fills a DialogBuilder that asks to
 * delete the track the fragment shows. Any other kind replaces the track in the view model's
 * trackState with a copy that carries the chosen MapColor. Both return Unit, and confirming the
 * dialog later runs TrackFragmentInvoker with kind 1.
 */
package app.tracks;

import java.util.List;

import ui.dialogs.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.map.overlay2.MapColor;
import app.models.Track;
import app.models.TrackWithPoints;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

public final class TrackDeleteDialogHandler implements Function1 {
    public final int kind;
    public final TrackFragment fragment;

    public TrackDeleteDialogHandler(TrackFragment trackFragment, int i) {
        this.kind = i;
        this.fragment = trackFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        TrackFragment trackFragment = this.fragment;
        switch (i) {
            case 0: {
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                String string = trackFragment.getString(R.string.dialog_title);
                dialogBuilder.title = string;
                // stateFlow is the read-only view of trackState, so this reads the same track that
                // the other branch rewrites.
                TrackWithPoints value = (TrackWithPoints) trackFragment.getViewModel().stateFlow.getValue();
                String str;
                // With no loaded track, or a track without a name, the text falls back to the
                // unknown label.
                if (value == null || (str = value.track.name) == null) {
                    str = trackFragment.getString(R.string.unknown);
                }
                dialogBuilder.setFormattedText(R.string.dialog_delete_track, str);
                String string2 = trackFragment.getString(R.string.dialog_delete_text);
                dialogBuilder.subtitle = string2;
                dialogBuilder.onConfirm = new TrackFragmentInvoker(trackFragment, 1);
                return unit;
            }
            default: {
                MapColor mapColor = (MapColor) obj;
                TracksViewModel viewModel = trackFragment.getViewModel();
                MutableStateFlow mutableStateFlow = viewModel.trackState;
                TrackWithPoints trackWithPoints;
                // The copy is rebuilt from each fresh read until compareAndSet succeeds, so a
                // concurrent update is not lost.
                do {
                    obj2 = mutableStateFlow.getValue();
                    TrackWithPoints current = (TrackWithPoints) obj2;
                    trackWithPoints = null;
                    // While no track is loaded, the state stays null and the chosen color is
                    // dropped.
                    if (current != null) {
                        Track t = current.track;
                        // Only the fourth argument changes, to mapColor.name(). The other fields,
                        // and the points list below, come from the current track.
                        Track track = new Track(t.id, t.creationDate, t.name, mapColor.name(), t.isVisible, t.isLive(), t.getDistance(), t.getMaxSpeed(), t.getAverageSpeed(), t.getDuration());
                        List points = current.points;
                        trackWithPoints = new TrackWithPoints(track, points);
                    }
                } while (!mutableStateFlow.compareAndSet(obj2, trackWithPoints));
                return unit;
            }
        }
    }
}
