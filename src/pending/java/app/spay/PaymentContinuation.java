/*
 * Resume state for PaymentStep.run that also carries a next PaymentStep field; invokeSuspend
 * stores the resume value, sets the sign bit of label and calls run again with a null argument and
 * itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentContinuation extends ContinuationImpl {

    public final PaymentStep owner;
    public Object result;
    public int label;
    public PaymentStep next;

    public PaymentContinuation(PaymentStep paymentStep, ContinuationImpl continuation) {
        super(continuation);
        this.owner = paymentStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
