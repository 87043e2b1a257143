package app.models;

import app.coroutines.Coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume label and result for one suspended await.
 */
public final class ContinuationState extends ContinuationImpl {
    public int label;
    public Object result;

    public ContinuationState(Continuation continuation) {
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
