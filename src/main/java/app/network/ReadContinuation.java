/*
 * Suspended state for SyncCoordinator.findLatestItem: the resumed result goes into route, then
 * findLatestItem is called again with this continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public Object route;
    public final SyncCoordinator outer;

    public ReadContinuation(SyncCoordinator syncCoordinator, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = syncCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.route = obj;
        // Setting the sign bit flags a resume, and label's low bits still hold the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.findLatestItem(this);
    }
}
