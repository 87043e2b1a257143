/*
 * Suspended state for SyncCoordinator.saveItem: invokeSuspend stores the resumed result in layers
 * and calls saveItem again with itself. The public entry field is not set here.
 */
package app.network;

import app.models.DriveFile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public int label;
    public Object layers;
    public DriveFile entry;
    public final SyncCoordinator outer;

    public ExportContinuation(SyncCoordinator syncCoordinator, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = syncCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.layers = obj;
        // Setting the sign bit marks a resume, and label's lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.saveItem(null, this);
    }
}
