package ui.gesture;

import app.map.ActionThunk;
import app.map.OsmMapView;

import app.overlay.PreferenceChangeListener;

import app.widget.ConstructorContentKt;

import kotlinx.coroutines.Job;

public final class ListenerCleanupView extends PreferenceChangeListener {

    public final ActionThunk owner;

    public Job listener;

    public ListenerCleanupView(OsmMapView osmMapView, ActionThunk actionThunk) {
        super(osmMapView);
        this.owner = actionThunk;
    }

    @Override
    public final void onDetach(ConstructorContentKt mapView) {
        Job job = this.listener;
        if (job != null) {
            job.cancel(null);
        }
        this.attachedView = null;
    }
}
