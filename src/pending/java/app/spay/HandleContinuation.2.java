package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspension state of PaymentStep.handle; owner holds the receiver across a suspension.
 */
public final class HandleContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public PaymentStep owner;
    public final PaymentStep repository;

    public HandleContinuation(PaymentStep repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed before handle is entered again.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.handle(null, this);
    }
}
