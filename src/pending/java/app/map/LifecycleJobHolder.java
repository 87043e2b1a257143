/*
 * Zoom listener for an OsmMapView that dispatches the scale on every zoom event and restarts a
 * DelayedRefreshRoutine coroutine, keeping only the newest one alive.
 */
package app.map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.LifecycleCoroutineScope;

import map.zoom.ZoomEvent;

import zoom.ZoomListener;

public final class LifecycleJobHolder implements ZoomListener {
    public Job job;
    public final OsmMapView owner;
    public final LifecycleCoroutineScope scope;

    public LifecycleJobHolder(OsmMapView osmMapView) {
        this.owner = osmMapView;
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(osmMapView);
        // The lifecycle scope is captured once, here; if the view has no lifecycle owner at that
        // moment, scope is null and no routine is ever launched.
        this.scope = lifecycleOwner != null ? LifecycleOwnerKt.getLifecycleScope(lifecycleOwner) : null;
    }

    public final void restart(ZoomEvent event) {
        OsmMapView osmMapView = this.owner;
        OsmMapView.dispatchScale(osmMapView);
        // Cancel the previous refresh before launching a new one.
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        LifecycleCoroutineScope scope = this.scope;
        // The lifecycle scope also cancels the job when the owner's lifecycle is destroyed.
        this.job = scope != null ? BuildersKt.launch$default(scope, null, null, new DelayedRefreshRoutine(osmMapView, null, 3), 3, null) : null;
    }
}
