package app.points2;

import app.auth2.ServiceProvider;

public final class SyncCoordinator {
    public static final String[] TABLE_NAMES = {"folders", "points", "tracks", "track_points", "regions", "region_points"};
    public RefreshTask pendingRefresh;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final cj.h_2 queue;
    public final cj.h_2 bufferQueue;
    public final Object lazyDatabase;

    public SyncCoordinator(kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.queue = am.y_2.b(-1, 6, null);
        // bufferQueue is the same object as queue, not a second buffer.
        this.bufferQueue = this.queue;
        a3.l_2 koinApplication = cl.a_2.b;
        // Construction throws if Koin has not been started, so create this only after startup.
        if (koinApplication == null) {
            ae.c_2.u("KoinApplication has not been started");
            throw null;
        }
        nl.a_2 rootScope = ((ll.a_2) koinApplication.c).d;
        // The provider is bound to the Koin root scope read at construction time.
        this.lazyDatabase = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(rootScope, 13));
    }
}
