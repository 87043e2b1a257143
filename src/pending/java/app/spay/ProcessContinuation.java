/*
 * Suspension frame for SubscriptionStep.process: on resumption it stores the result and calls
 * process on step again with a null argument and this frame, continuing from label.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SubscriptionStep savedStep;
    public final SubscriptionStep step;

    public ProcessContinuation(SubscriptionStep subscriptionStep, Continuation continuation) {
        super(continuation);
        this.step = subscriptionStep;
    }

    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return this.step.process(null, this);
    }
}
