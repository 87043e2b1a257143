/*
 * Resume state for a suspended call to e on its ss owner: on resumption it saves the result, sets
 * the sign bit of label and calls e again with null and itself.
 */
package app.backup3;

import continuation.Continuation2;

import lambdas.ContinuationImpl;

import app.spay.ss;

public final class SpayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ss owner;

    public SpayContinuation(ss spayCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = spayCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
