/*
 * Continuation for PaymentStep.process. It keeps the last result and a state word, and on
 * resumption it calls process on ownerService again, passing itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentProcessContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public PaymentStep owner;
    public final PaymentStep ownerService;

    public PaymentProcessContinuation(PaymentStep paymentStageService, ContinuationImpl continuation) {
        super(continuation);
        this.ownerService = paymentStageService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state before re-entry and leaves the lower bits intact.
        this.state |= Integer.MIN_VALUE;
        return this.ownerService.process(null, this);
    }
}
