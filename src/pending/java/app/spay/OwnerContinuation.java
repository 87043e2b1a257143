/*
 * Continuation for a SubscriptionStep. On resume it stores the value in result, sets the top bit
 * of resultState and calls owner.process again with a null first argument and this continuation.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public final SubscriptionStep owner;
    public int resultState;
    public SubscriptionStep stash;

    public OwnerContinuation(SubscriptionStep stepOwner, Continuation inner) {
        super(inner);
        this.owner = stepOwner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
