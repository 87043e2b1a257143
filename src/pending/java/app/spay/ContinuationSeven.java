/*
 * Continuation for PaymentStep.submit. On resume it saves the result, sets the sign bit of state,
 * and re-enters submit with itself so the method picks up where it suspended.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationSeven extends ContinuationImpl {

    public final PaymentStep owner;
    public Object result;
    public PaymentStep service;
    public int state;


    public ContinuationSeven(PaymentStep step, Continuation continuation) {
        super(continuation);
        this.owner = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.submit(null, this);
    }
}
