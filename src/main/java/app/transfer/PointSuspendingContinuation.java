/*
 * Stores the suspended state of OperationLogFlowCollector.handleAction between resumptions: the
 * resumed result, a state label and a saved AppEventBase. Resuming calls handleAction again with a
 * null first argument and this object as its continuation.
 */
package app.transfer;

import app.models.AppEventBase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PointSuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AppEventBase pointList;
    public final OperationLogFlowCollector this$0;

    public PointSuspendingContinuation(OperationLogFlowCollector operationLogFlowCollector, Continuation continuation) {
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
