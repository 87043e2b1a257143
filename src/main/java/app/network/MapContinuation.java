/*
 * Suspended state for SyncCoordinator.loadDriveType: invokeSuspend keeps the resumed result in
 * outer1 and calls loadDriveType again with itself. The source field is not set here.
 */
package app.network;

import location.TrackStorage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public int label;
    public TrackStorage source;
    public Object outer1;
    public int label2;
    public final SyncCoordinator outer;



    public MapContinuation(SyncCoordinator syncCoordinator, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = syncCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.outer1 = obj;
        // Here the resume bit is set on label2, not on label, which this method leaves untouched.
        this.label2 |= Integer.MIN_VALUE;
        return this.outer.loadDriveType(this);
    }
}
