/*
 * Suspended state for SyncCoordinator.loadStatus: invokeSuspend stores the resumed result in route
 * and calls loadStatus again with itself. The maxAttempts field is not set here.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object route;
    public int label;
    public boolean maxAttempts;
    public final SyncCoordinator outer;

    public SessionContinuation(SyncCoordinator syncCoordinator, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = syncCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.route = obj;
        // Setting the sign bit marks a resume, and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadStatus(this);
    }
}
