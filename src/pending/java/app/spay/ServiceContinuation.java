/*
 * Resume state for the service's process call: invokeSuspend stores the result, sets the flags
 * sign bit so the call sees a resumption, and calls process again with a null argument and itself.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final PaymentProcessor service;

    public ServiceContinuation(PaymentProcessor service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.service.process(null, this);
    }
}
