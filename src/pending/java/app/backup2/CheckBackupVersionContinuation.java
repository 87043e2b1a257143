/*
 * Holds the progress of the suspend function checkBackupVersion. On resume it records the result,
 * flags the call as resumed and re-enters that function with itself.
 */
package app.backup2;

import coroutines.SuspendContinuation;

public final class CheckBackupVersionContinuation
extends SuspendContinuation {
    public int state;
    public Object result;
    public final DriveTypeSyncManager viewModel;

    public CheckBackupVersionContinuation(DriveTypeSyncManager driveTypeSyncManager, SuspendContinuation continuation) {
        super(continuation);
        this.viewModel = driveTypeSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The result is stored first so the re-entered function can read it.
        this.result = object;
        // High bit marks the call as resumed.
        this.state |= 0x80000000;
        return DriveTypeSyncManager.checkBackupVersion(this.viewModel, this);
    }
}
