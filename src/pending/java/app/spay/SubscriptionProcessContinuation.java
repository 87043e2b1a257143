/*
 * Continuation for SubscriptionStep.process. It records the resumed result and a state word, then
 * calls process on ownerService again, passing itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionProcessContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public SubscriptionStep owner;
    public final SubscriptionStep ownerService;

    public SubscriptionProcessContinuation(SubscriptionStep testPaymentService, ContinuationImpl continuation) {
        super(continuation);
        this.ownerService = testPaymentService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state before re-entry, with the lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.ownerService.process(null, this);
    }
}
