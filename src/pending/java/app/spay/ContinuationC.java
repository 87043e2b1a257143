package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stores the value it is resumed with, then re-enters owner.runStep with null and itself.
 */
public final class ContinuationC extends ContinuationImpl {
    public Object result;
    public int flags;
    public PaymentStep step;
    public final PaymentStep owner;

    public ContinuationC(PaymentStep paymentStep, ContinuationImpl continuation) {
        super(continuation);
        this.owner = paymentStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.runStep(null, this);
    }
}
