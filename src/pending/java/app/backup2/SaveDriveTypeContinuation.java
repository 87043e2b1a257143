/*
 * Holds the progress of the suspend function saveDriveType. On resume it records the result, flags
 * the call as resumed and re-enters that function with null as its second argument.
 */
package app.backup2;

import coroutines.SuspendContinuation;

public final class SaveDriveTypeContinuation
extends SuspendContinuation {
    public int state;
    public Object result;
    public final DriveTypeSyncManager viewModel;

    public SaveDriveTypeContinuation(DriveTypeSyncManager driveTypeSyncManager, SuspendContinuation continuation) {
        super(continuation);
        this.viewModel = driveTypeSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // High bit marks the call as resumed.
        this.state |= 0x80000000;
        return DriveTypeSyncManager.saveDriveType(this.viewModel, null, this);
    }
}
