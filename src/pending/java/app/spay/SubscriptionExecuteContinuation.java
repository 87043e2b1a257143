/*
 * Continuation for SubscriptionStep.execute. It keeps the resumed result and a state word, and on
 * resumption it calls execute on ownerService again, passing itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionExecuteContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public SubscriptionStep owner;
    public final SubscriptionStep ownerService;

    public SubscriptionExecuteContinuation(SubscriptionStep testPaymentService, ContinuationImpl continuation) {
        super(continuation);
        this.ownerService = testPaymentService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state before re-entry and leaves the lower bits as they were.
        this.state |= Integer.MIN_VALUE;
        return this.ownerService.execute(null, this);
    }
}
