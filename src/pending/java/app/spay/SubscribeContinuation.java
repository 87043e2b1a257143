/*
 * Resume state for the service's subscribe call; owner holds a value across suspension, and
 * invokeSuspend stores the result, sets the flags sign bit and calls subscribe again with a null
 * argument and itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public SubscriptionStep owner;
    public final SubscriptionStep service;

    public SubscribeContinuation(SubscriptionStep service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.service.subscribe(null, this);
    }
}
