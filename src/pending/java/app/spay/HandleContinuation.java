package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for SubscriptionStep.handle. It stores the resumed result and re-enters handle
 * with this frame.
 */
public final class HandleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SubscriptionStep savedStep;
    public final SubscriptionStep step;

    public HandleContinuation(SubscriptionStep subscriptionStep, Continuation continuation) {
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
