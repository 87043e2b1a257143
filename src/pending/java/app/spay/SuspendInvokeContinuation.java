/*
 * Kotlin coroutine continuation for PaymentStep.execute: on resume it stores the result, flags the
 * state and calls execute again with itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public PaymentStep savedOwner;
    public final PaymentStep owner;
    public Object result;
    /**
     * Suspension label; its sign bit is set on each resume.
     */
    public int state;

    public SuspendInvokeContinuation(PaymentStep paymentStep, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = paymentStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
