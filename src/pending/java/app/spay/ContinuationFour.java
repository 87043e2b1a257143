/*
 * Continuation for PaymentFlow.start. On resume it saves the result, sets the sign bit of state,
 * and calls start again with itself so the method continues where it stopped.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationFour extends ContinuationImpl {

    public final PaymentFlow owner;
    public Object result;

    public PaymentFlow service;
    public int state;

    public ContinuationFour(PaymentFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.start(this);
    }
}
