/*
 * Resume state for the repository's execute call; owner holds a value across suspension, and
 * invokeSuspend stores the result, sets the flags sign bit and calls execute again with itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public PaymentStep owner;
    public final PaymentStep repository;

    public RepositoryContinuation(PaymentStep repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.execute(this);
    }
}
