package ru.obtavia.app.services;

import android.service.quicksettings.TileService;

import app.tracking.TrackRecordTileJob;
import app.tracking.TrackRecordTileServiceProvider;

import app.tasks.AppDispatchers;
import app.tasks.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.tasks.JobHandle;

import dispatchers.DispatcherGroup;
import dispatchers.DispatcherHolder;

import kotlin.LazyThreadSafetyMode;
import stdlib.LazyValue;
import kotlin.ResultKt;

/**
 * Quick settings tile for track recording, whose coroutines run on a lazily created scope.
 */
public final class TrackRecordTileService extends TileService {
    public static final int DEFAULT_FLAGS;
    public Job recordingJob;
    public final Object trackDependency;
    public final Object coroutineScope;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TrackRecordTileService() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.trackDependency = ResultKt.create(lazyThreadSafetyMode, new TrackRecordTileServiceProvider(this, 0));
        this.coroutineScope = ResultKt.create(lazyThreadSafetyMode, new TrackRecordTileServiceProvider(this, 1));
    }

    @Override // android.service.quicksettings.TileService
    public final void onClick() {
        super.onClick();
        CoroutineScope scope = (CoroutineScope) ((LazyValue) this.coroutineScope).getValue();
        DispatcherGroup defaultDispatcher = AppDispatchers.defaultDispatcher;
        // This job is not stored, so onStopListening does not cancel it; a click's work can
        // outlive the tile panel.
        CoroutineLauncher.launch(scope, DispatcherHolder.io, null, new TrackRecordTileJob(this, null, 0), 2);
    }

    @Override // android.service.quicksettings.TileService
    public final void onStartListening() {
        super.onStartListening();
        CoroutineScope scope = (CoroutineScope) ((LazyValue) this.coroutineScope).getValue();
        DispatcherGroup defaultDispatcher = AppDispatchers.defaultDispatcher;
        // Each listen overwrites recordingJob. Only the latest job is cancelled when listening
        // stops.
        this.recordingJob = CoroutineLauncher.launch(scope, DispatcherHolder.io, null, new TrackRecordTileJob(this, null, 1), 2);
    }

    @Override // android.service.quicksettings.TileService
    public final void onStopListening() {
        super.onStopListening();
        JobHandle job = this.recordingJob;
        // Null until the tile first starts listening.
        if (job != null) {
            job.cancel(null);
        }
    }
}
