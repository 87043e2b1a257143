/*
 * Reacts to Room invalidation of the given tables in one of two ways, set by the constructor used.
 * Kind 0 starts a SecurityCheckCoroutine on the SyncCoordinator's scope. Kind 1 runs a Runnable on
 * the main thread. The table names go straight to the Room observer base class, and payload holds
 * whichever object the chosen kind needs.
 */
package app.points2;

import app.check.SecurityCheckCoroutine;
import java.util.Set;

public final class RefreshTask extends androidx.room.InvalidationTracker.Observer {
    public final int kind;
    public final Object payload;

    public RefreshTask(SyncCoordinator syncCoordinator, String[] tables) {
        super(tables);
        this.kind = 0;
        this.payload = syncCoordinator;
    }

    public RefreshTask(String[] tables, Runnable invalidation) {
        super(tables);
        this.kind = 1;
        this.payload = invalidation;
    }

    @Override
    public final void onInvalidated(Set set) {
        // The changed-table set is never read, so invalidation of any watched table triggers the
        // same action.
        switch (this.kind) {
            case 0:
                SyncCoordinator syncCoordinator = (SyncCoordinator) this.payload;
                kotlinx.coroutines.CoroutineScope coroutineScope = syncCoordinator.scope;
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // launch returns at once, so each invalidation starts its own coroutine on
                // Dispatchers.IO and runs from separate invalidations can overlap.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SecurityCheckCoroutine(syncCoordinator, null, 16));
                return;
            default:
                // Any kind other than 0 takes this path, though the constructors only ever set 0
                // or 1.
                androidx.arch.core.executor.ArchTaskExecutor taskExecutor = androidx.arch.core.executor.ArchTaskExecutor.getInstance();
                Runnable runnable = (Runnable) this.payload;
                // run directly when already on the main thread, otherwise post to it
                if (taskExecutor.isMainThread()) {
                    runnable.run();
                    return;
                } else {
                    taskExecutor.postToMainThread(runnable);
                    return;
                }
        }
    }
}
