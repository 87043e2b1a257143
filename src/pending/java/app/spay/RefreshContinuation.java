/*
 * Resume state for the service's refresh call; owner holds a value across suspension, and
 * invokeSuspend stores the result, sets the flags sign bit and calls refresh again with a null
 * argument and itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public SubscriptionStep owner;
    public final SubscriptionStep service;

    public RefreshContinuation(SubscriptionStep service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.service.refresh(null, this);
    }
}
