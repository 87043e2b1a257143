package app.spay;

import coroutinesimpl.Continuation2;

public final class ContinuationNine extends Continuation2 {

    public final PaymentFlow owner;

    public Object result;
    public PaymentFlow service;
    public int state;

    public ContinuationNine(PaymentFlow owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks a resumption before process() is re-entered with
        // this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
