package app.spay;

import coroutinesimpl.Continuation2;

public final class ContinuationSeven extends Continuation2 {

    public final PaymentStep owner;
    public Object result;
    public PaymentStep service;
    public int state;


    public ContinuationSeven(PaymentStep step, Continuation2 continuation) {
        super(continuation);
        this.owner = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Setting the sign bit of state marks a resumption. submit() is then re-entered with this
        // continuation.
        return this.owner.submit(null, this);
    }
}
