package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stores the value it is resumed with, then re-enters owner.execute with null and itself.
 */
public final class ContinuationF extends ContinuationImpl {
    public Object result;
    public int flags;
    public SubscriptionStep subscriptionStep;
    public final SubscriptionStep owner;

    public ContinuationF(SubscriptionStep subscriptionStep, ContinuationImpl continuation) {
        super(continuation);
        this.owner = subscriptionStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
