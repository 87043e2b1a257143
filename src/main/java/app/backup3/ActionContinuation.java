/*
 * Holds the saved state of a suspended BindingDispatcher.emit call; on resumption it stores the
 * result, sets the sign bit of label and calls emit again with itself as the continuation.
 */
package app.backup3;

import app.binding.BindingDispatcher;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BindingDispatcher owner;

    public ActionContinuation(BindingDispatcher bindingDispatcher, Continuation continuation) {
        super(continuation);
        this.owner = bindingDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
