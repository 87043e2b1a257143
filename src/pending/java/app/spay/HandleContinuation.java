package app.spay;

import continuations.Continuation2;

/**
 * Resumption frame for SubscriptionStep.handle. It stores the resumed result and re-enters handle
 * with this frame.
 */
public final class HandleContinuation extends Continuation2 {
    public Object result;
    public int label;
    public SubscriptionStep savedStep;
    public final SubscriptionStep step;

    public HandleContinuation(SubscriptionStep subscriptionStep, Continuation2 continuation) {
        super(continuation);
        this.step = subscriptionStep;
    }

    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return this.step.handle(null, this);
    }
}
