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
        this.repository = null;
    }

    // The same frame keeps the suspension state of PaymentStep.handle; owner holds the receiver
    // across a suspension, flags takes the sign bit there.
    public int flags;
    public PaymentStep owner;
    public final PaymentStep repository;

    public HandleContinuation(PaymentStep repository, ContinuationImpl completion) {
        super(completion);
        this.step = null;
        this.repository = repository;
    }

    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        if (this.repository != null) {
            this.flags |= Integer.MIN_VALUE;
            return this.repository.handle(null, this);
        }
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return this.step.handle(null, this);
    }
}
