package app.points2;

import app.check.SecurityCheckCoroutine;
import java.util.Set;

/**
 * Reacts to changes in the given tables. Kind is fixed by the constructor used and decides both
 * the payload type and the work.
 */
public final class RefreshTask extends t6.k_2 {
    public final int kind;
    public final Object payload;

    public RefreshTask(SyncCoordinator syncCoordinator, String[] tables) {
        super(tables);
        this.kind = 0;
        this.payload = syncCoordinator;
    }

    public RefreshTask(String[] tables, t6.f0_2 liveData) {
        super(tables);
        this.kind = 1;
        this.payload = liveData;
    }

    @Override
    public final void a(Set set) {
        switch (this.kind) {
            case 0:
                // The cast holds only because kind 0 is set solely by the coordinator constructor.
                SyncCoordinator syncCoordinator = (SyncCoordinator) this.payload;
                kotlinx.coroutines.CoroutineScope coroutineScope = syncCoordinator.scope;
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.BuildersKt.launch$default(coroutineScope, kotlinx.coroutines.Dispatchers.getIO(), null, new SecurityCheckCoroutine(syncCoordinator, null, 16), 2, null);
                return;
            default:
                androidx.arch.core.executor.ArchTaskExecutor taskExecutor = androidx.arch.core.executor.ArchTaskExecutor.getInstance();
                t6.f0_2 liveData = (t6.f0_2) this.payload;
                Runnable runnable = new p2.l_2(liveData, 16);
                // run directly when already on the main thread, otherwise post to it
                if (taskExecutor.b.M()) {
                    runnable.run();
                    return;
                } else {
                    taskExecutor.M(runnable);
                    return;
                }
        }
    }
}
