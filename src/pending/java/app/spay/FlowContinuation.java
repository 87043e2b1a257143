/*
 * Resume point for a suspending execute on SubscriptionStep. It records the result, sets the top
 * bit of label to flag a resumption, and calls owner.execute again with this continuation.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SubscriptionStep flow;
    public final SubscriptionStep owner;

    public FlowContinuation(SubscriptionStep flowCollector, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
