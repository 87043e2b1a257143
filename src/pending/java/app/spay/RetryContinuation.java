/*
 * Suspension frame for PaymentStep.perform: on resumption it stores the result and calls perform
 * on step again with a null argument and this frame, continuing from label.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PaymentStep savedStep;
    public final PaymentStep step;

    public RetryContinuation(PaymentStep paymentStep, Continuation continuation) {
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
