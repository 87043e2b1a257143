/*
 * Resume state for the owner's check call: invokeSuspend stores the result, sets the flags sign
 * bit to mark a resumption, and re-enters check with itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final FraudCheckViewModel owner;

    public CheckContinuation(FraudCheckViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.check(this);
    }
}
