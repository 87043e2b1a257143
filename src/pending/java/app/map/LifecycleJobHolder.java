package app.map;

import app.tasks.CoroutineLauncher;
import app.tasks.JobHandle;
import app.tasks.Job;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.z_2;

import ui.ZoomEvent;

import zoom.ZoomListener;

public final class LifecycleJobHolder implements ZoomListener {
    public Job job;
    public final OsmMapView owner;
    public final z_2 scope;

    public LifecycleJobHolder(OsmMapView osmMapView) {
        this.owner = osmMapView;
        LifecycleOwner lifecycleOwner = e1_2.f(osmMapView);
        // With no lifecycle owner, scope is null and restart only refreshes, never launching a
        // routine.
        this.scope = lifecycleOwner != null ? e1_2.h(lifecycleOwner) : null;
    }

    public final void restart(ZoomEvent event) {
        OsmMapView osmMapView = this.owner;
        // Refreshes at once. It then replaces any running routine, so only the routine from the
        // latest zoom event stays active.
        OsmMapView.refresh(osmMapView);
        // Cancel the previous refresh before launching a new one.
        JobHandle job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        z_2 scope = this.scope;
        this.job = scope != null ? CoroutineLauncher.launch(scope, null, null, new DelayedRefreshRoutine(osmMapView, null, 3), 3) : null;
    }
}
