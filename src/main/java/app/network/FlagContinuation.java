/*
 * Suspended state for SyncCoordinator.lookupByName: the resumed result goes into point, then
 * lookupByName runs again with this object. The key field is not set here.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public int label;
    public Object point;
    public String key;
    public final SyncCoordinator outer;

    public FlagContinuation(SyncCoordinator syncCoordinator, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = syncCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.point = obj;
        // Setting the sign bit marks a resume, and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.lookupByName(null, this);
    }
}
