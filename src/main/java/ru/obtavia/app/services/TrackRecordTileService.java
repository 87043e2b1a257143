/*
 * Quick settings tile tied to track recording. A click launches one TrackRecordTileJob on the IO
 * dispatcher. While the tile is visible, a second job runs and is kept in recordingJob; it is
 * cancelled when the system stops listening. Both jobs run in a coroutine scope that is built
 * lazily, and the track dependency is built lazily too.
 */
package ru.obtavia.app.services;

import android.service.quicksettings.TileService;

import app.tracking.TrackRecordTileJob;
import app.tracking.TrackRecordTileServiceProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TrackRecordTileService extends TileService {
    public static final int DEFAULT_FLAGS;
    /**
     * Holds the job started in onStartListening; it is null until the tile first becomes visible.
     */
    public Job recordingJob;
    public final Object trackDependency;
    public final Object coroutineScope;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TrackRecordTileService() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Both lazies use SYNCHRONIZED, so each provider runs only once. The index argument
        // chooses what the provider builds.
        this.trackDependency = LazyKt.lazy(lazyThreadSafetyMode, new TrackRecordTileServiceProvider(this, 0));
        this.coroutineScope = LazyKt.lazy(lazyThreadSafetyMode, new TrackRecordTileServiceProvider(this, 1));
    }

    @Override // android.service.quicksettings.TileService
    public final void onClick() {
        super.onClick();
        CoroutineScope scope = (CoroutineScope) ((Lazy) this.coroutineScope).getValue();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Index 0 picks the click action. It is not stored, so hiding the tile does not cancel it.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackRecordTileJob(this, 0));
    }

    @Override // android.service.quicksettings.TileService
    public final void onStartListening() {
        super.onStartListening();
        CoroutineScope scope = (CoroutineScope) ((Lazy) this.coroutineScope).getValue();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Index 1 picks the job that runs only while the tile is visible. The reference is kept so
        // onStopListening can cancel it.
        this.recordingJob = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackRecordTileJob(this, 1));
    }

    @Override // android.service.quicksettings.TileService
    public final void onStopListening() {
        super.onStopListening();
        Job job = this.recordingJob;
        if (job != null) {
            // Cancelling stops work for a tile that is no longer shown. The null check handles a
            // stop that comes before any start.
            job.cancel(null);
        }
    }
}
