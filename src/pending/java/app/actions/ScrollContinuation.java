/*
 * Holds the state of a suspended scrollInternal call; when resumed, it stores the result, sets the
 * label's sign bit and calls scrollInternal again with this continuation.
 */
package app.actions;

import app.continuation.Continuation;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.pointer.ScrollableState;

public final class ScrollContinuation extends ContinuationImpl {
    public int label;
    public ScrollableState scrollState;
    public Object result;
    public Function1 callback;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BooleanDefaults.scrollInternal(null, 0L, null, this);
    }

    public ScrollContinuation(Continuation continuation2) {
        super(continuation2);
    }
}
