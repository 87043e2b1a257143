/*
 * Stores the suspended state of OperationLogFlowCollector.handleAction between resumptions: the
 * resumed result, a state label and a saved Success value. Resuming calls handleAction again with
 * a null first argument and this object as its continuation.
 */
package app.transfer;

import app.models.Success;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackSuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Success trackList;
    public final OperationLogFlowCollector this$0;

    public TrackSuspendingContinuation(OperationLogFlowCollector operationLogFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = operationLogFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleAction(null, this);
    }
}
