package app.spay;

import continuations.Continuation2;

/**
 * Resumption frame for PaymentStep.perform. Resuming stores the result and re-enters perform with
 * this frame.
 */
public final class RetryContinuation extends Continuation2 {
    public Object result;
    public int label;
    public PaymentStep savedStep;
    public final PaymentStep step;

    public RetryContinuation(PaymentStep paymentStep, Continuation2 continuation) {
        super(continuation);
        this.step = paymentStep;
    }

    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return this.step.perform(null, this);
    }
}
