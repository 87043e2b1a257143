/*
 * Collects four flows of the tracks list screen, and kind picks which one. The recording state
 * drives the record icon, and the track list feeds the adapter and the not-found label. The search
 * state ends search mode when the query empties, and any other kind just shows the FAB. Each
 * branch updates views at once and returns Unit without suspending.
 */
package app.tracks;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import models.TrackSearchState;
import app.models.TrackWithDistance;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.text.StringsKt;
import app.tracking.Running;
import app.tracking.SerializableMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.obtavia.app.databinding.FragmentTracksBinding;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

public final class TracksListObserver implements FlowCollector {
    // Selects which flow of the tracks screen this collector handles
    public final int kind;
    public final TracksFragment fragment;

    public TracksListObserver(TracksFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        TracksFragment tracksFragment = this.fragment;
        switch (i) {
            case 0:
                // The icon shows recording only when the marker is a Running instance; any other
                // marker, or null, counts as not recording.
                tracksFragment.updateRecordIcon(((SerializableMarker) obj) instanceof Running);
                return Unit.INSTANCE;
            case 1: {
                List list = (List) obj;
                // 8 is View.GONE and 0 is View.VISIBLE. An empty list with a null or blank query
                // leaves the label as it was.
                if (!list.isEmpty()) {
                    ((FragmentTracksBinding) tracksFragment.binding).tvTracksNotFound.setVisibility(8);
                } else {
                    String str = ((TrackSearchState) tracksFragment.getViewModel().getSessionStateFlow().getValue()).query;
                    if (str != null && !StringsKt.isBlank(str)) {
                        ((FragmentTracksBinding) tracksFragment.binding).tvTracksNotFound.setVisibility(0);
                    }
                }
                ListAdapter listAdapterBase = tracksFragment.getAdapterLazy();
                // Each TrackWithDistance is reduced to its Track, so the adapter never receives
                // the distances. The list size presizes the copy.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((TrackWithDistance) it.next()).track);
                }
                listAdapterBase.submitList(arrayList);
                return Unit.INSTANCE;
            }
            case 2: {
                String str2 = ((TrackSearchState) obj).query;
                // A null or blank query ends search: the label is hidden, the field is cleared
                // when it has text, and search mode is switched off. A non-blank query changes
                // nothing here.
                if (str2 == null || StringsKt.isBlank(str2)) {
                    ((FragmentTracksBinding) tracksFragment.binding).tvTracksNotFound.setVisibility(8);
                    Editable text2 = ((TextInputEditText) ((FragmentTracksBinding) tracksFragment.binding).searchBar.firstView).getText();
                    if (text2 != null) {
                        text2.clear();
                    }
                    tracksFragment.setSearchMode(false);
                }
                return Unit.INSTANCE;
            }
            default:
                ((FragmentTracksBinding) tracksFragment.binding).getFab().show();
                return Unit.INSTANCE;
        }
    }
}
