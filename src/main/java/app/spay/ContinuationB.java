/*
 * Continuation for BindingDispatcher.emit. When resumed, invokeSuspend stores the resumed value in
 * result, ORs Integer.MIN_VALUE into flags, and calls emit again with a null value and this
 * object.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationB extends ContinuationImpl {
    public int flags;
    public Object result;
    public final app.binding.BindingDispatcher owner;

    public ContinuationB(app.binding.BindingDispatcher bindingDispatcher, Continuation continuation2) {
        super(continuation2);
        this.owner = bindingDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
