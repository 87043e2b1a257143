package app.models;

import app.coroutines.Coroutines;

import app.resuming.Resumable;

import app.suspending.SuspendStep;

/**
 * Holds the resume label and result for one suspended await.
 */
public final class ContinuationState extends SuspendStep {
    public int label;
    public Object result;

    public ContinuationState(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended state.
        this.label |= Integer.MIN_VALUE;
        // Re-enters awaitCompletion with this state and two null arguments.
        return Coroutines.awaitCompletion(null, null, this);
    }
}
