package app.spay;

import coroutinesimpl.Continuation2;

public final class ContinuationFive extends Continuation2 {

    public final PaymentStep owner;
    public Object result;

    public PaymentStep service;
    public int state;

    public ContinuationFive(PaymentStep owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks a resumption before perform() is re-entered with
        // this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.perform(null, this);
    }
}
