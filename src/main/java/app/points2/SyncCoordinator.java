/*
 * Holds what sync work shares: the coroutine scope that RefreshTask launches into, one channel
 * exposed under two fields, six table names, and a value resolved lazily from the Koin root scope.
 * Koin must be started before construction, or the constructor throws IllegalStateException.
 */
package app.points2;

import app.auth2.ServiceProvider;

public final class SyncCoordinator {
    public static final String[] TABLE_NAMES = {"folders", "points", "tracks", "track_points", "regions", "region_points"};
    public RefreshTask pendingRefresh;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.channels.Channel queue;
    public final kotlinx.coroutines.channels.Channel bufferQueue;
    public final Object lazyDatabase;

    public SyncCoordinator(kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        // Capacity -1 is Channel.CONFLATED, so the channel keeps only the latest unreceived
        // element and a send never waits.
        this.queue = kotlinx.coroutines.channels.ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.bufferQueue = this.queue;
        org.koin.core.KoinApplication koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        org.koin.core.scope.Scope rootScope = koinApplication.getKoin().getScopeRegistry().getRootScope();
        // With SYNCHRONIZED the provider runs at most once, on first read, under a lock, so
        // concurrent first reads get the same value.
        this.lazyDatabase = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(rootScope, 13));
    }
}
