/*
 * Resumes a suspended call to e on the ss delegate. It stores the resumed value, sets the sign bit
 * of label, and calls e again with null and itself, returning e's result unchanged.
 */
package app.points2;

import coroutineapi.Continuation;

import coroutineimpl.ContinuationImpl;

import app.spay.ss;

public final class SpayDelegateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ss delegate;

    public SpayDelegateContinuation(ss delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendCoroutineUninterceptedOrReturn;
        this.result = result;
        // Only the sign bit is added, so the lower bits of label stay the same.
        this.label |= Integer.MIN_VALUE;
        suspendCoroutineUninterceptedOrReturn = this.delegate.e(null, this);
        return suspendCoroutineUninterceptedOrReturn;
    }
}
