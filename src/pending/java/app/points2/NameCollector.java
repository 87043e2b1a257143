/*
 * Resumes a suspended findByName call on the same store. It keeps the resumed value, sets the sign
 * bit of label, and calls findByName again with a null name and itself as the continuation.
 */
package app.points2;

import coroutineimpl.ContinuationImpl;

public final class NameCollector extends ContinuationImpl {
    public int label;
    public Object result;
    public final PointStore delegate;

    public NameCollector(PointStore pointStore, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = pointStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspendCoroutineUninterceptedOrReturn;
        this.result = obj;
        // OR keeps the other bits of label and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        suspendCoroutineUninterceptedOrReturn = this.delegate.findByName(null, this);
        return suspendCoroutineUninterceptedOrReturn;
    }
}
