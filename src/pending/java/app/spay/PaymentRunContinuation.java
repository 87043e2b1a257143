/*
 * Continuation for PaymentStep.run. It stores the resumed result and a state word, then calls run
 * on ownerService again, passing itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentRunContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public PaymentStep owner;
    public final PaymentStep ownerService;

    public PaymentRunContinuation(PaymentStep paymentStageService, ContinuationImpl continuation) {
        super(continuation);
        this.ownerService = paymentStageService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set in state before re-entry, and the lower bits are kept.
        this.state |= Integer.MIN_VALUE;
        return this.ownerService.run(null, this);
    }
}
