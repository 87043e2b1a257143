/*
 * Continuation for FlowHandler.handle. On resume it keeps the incoming value, sets the sign bit of
 * state, and calls handle again with itself so the method continues rather than starts over.
 */
package app.spay;

import callbacks.FlowHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationOne extends ContinuationImpl {

    public int state;

    public Object result;

    public final FlowHandler owner;

    public ContinuationOne(FlowHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
