package ui.gesture;

import app.map.ActionThunk;
import app.map.OsmMapView;

import app.overlay.PreferenceChangeListener;

import app.widget.ConstructorContentKt;

public final class ListenerCleanupView extends PreferenceChangeListener {

    public final ActionThunk owner;

    public aj.v1_2 listener;

    public ListenerCleanupView(OsmMapView osmMapView, ActionThunk actionThunk) {
        super(osmMapView);
        this.owner = actionThunk;
    }

    @Override
    public final void onDetach(ConstructorContentKt mapView) {
        aj.p1_2 job = this.listener;
        if (job != null) {
            job.h(null);
        }
        this.attachedView = null;
    }
}
