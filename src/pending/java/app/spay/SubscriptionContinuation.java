/*
 * Resume state for SubscriptionStep.run that also holds a next SubscriptionStep field; on resume
 * it stores the value, sets the sign bit of label and calls run again with itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {

    public final SubscriptionStep owner;
    public Object result;
    public int label;
    public SubscriptionStep next;

    public SubscriptionContinuation(SubscriptionStep subscriptionStep, ContinuationImpl continuation) {
        super(continuation);
        this.owner = subscriptionStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
