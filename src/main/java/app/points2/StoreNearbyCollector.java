/*
 * Resumes a suspended findNearby call on the same store. It saves the resumed value, sets the sign
 * bit of label, and calls findNearby again with zero coordinates and itself as the continuation.
 */
package app.points2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreNearbyCollector extends ContinuationImpl {
    public int label;
    public Object result;
    public final PointStore delegate;

    public StoreNearbyCollector(PointStore pointStore, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = pointStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspendCoroutineUninterceptedOrReturn;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The zero coordinates are placeholders: findNearby's reply is returned to the caller
        // unchanged.
        suspendCoroutineUninterceptedOrReturn = this.delegate.findNearby(0.0d, 0.0d, this);
        return suspendCoroutineUninterceptedOrReturn;
    }
}
