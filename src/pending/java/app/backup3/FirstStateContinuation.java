/*
 * Holds the saved state of a suspended SchemeFilterCollector.emit call; on resumption it keeps the
 * result, sets the sign bit of label and calls emit again, passing itself.
 */
package app.backup3;

import continuation.Continuation2;

import lambdas.ContinuationImpl;

public final class FirstStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SchemeFilterCollector owner;

    public FirstStateContinuation(SchemeFilterCollector schemeFilterCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = schemeFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
