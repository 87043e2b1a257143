/*
 * A continuation for SuspendRouter.route: when resumed, it stores the result, sets the sign bit of
 * state, and calls route with a null first argument and itself.
 */
package app.storage;

import continuations.Continuation2;

import coroutines.Continuation;

import app.pipeline.FlowCollector;
import app.pipeline.SuspendRouter;

public final class RouteContinuation extends Continuation2 {
    public Object result;
    public int state;
    /**
     * invokeSuspend leaves cursor and resumeLabel unchanged, so their values carry over across a
     * resume.
     */
    public FlowCollector cursor;
    public int resumeLabel;
    public final SuspendRouter source;

    public RouteContinuation(SuspendRouter source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return source.route(null, this);
    }
}
