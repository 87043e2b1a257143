/*
 * Resume state for SuspendMapper.invokeSuspend: on resume it stores the value in result, sets the
 * sign bit of label and calls back into the owner with a null first argument and itself.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondTokenRequestContinuation extends ContinuationImpl {

    public final SuspendMapper owner;
    public Object result;
    public int label;

    public SecondTokenRequestContinuation(SuspendMapper suspendMapper, Continuation continuation) {
        super(continuation);
        this.owner = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
