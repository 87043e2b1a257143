/*
 * Resumption state for BindingDispatcher.invokeSuspend, holding the value delivered on resume
 * together with a collector, a label and a flags word.
 */
package app.binding;

import app.coroutines.Continuation2;
import app.coroutines.CoroutineContinuation;
import app.pipeline.FlowCollector;

public final class SchemeLoadContinuation extends Continuation2 {
    public FlowCollector result;
    public int flags;
    public Object value;
    public final BindingDispatcher owner;
    public int label;

    public SchemeLoadContinuation(BindingDispatcher bindingDispatcher, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = bindingDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit of flags is set before the owner is re-entered with null as its first
        // argument and this object as its continuation.
        this.flags |= Integer.MIN_VALUE;
        return owner.invokeSuspend(null, this);
    }
}
