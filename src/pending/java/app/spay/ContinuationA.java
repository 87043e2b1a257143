package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stores the value it is resumed with, then re-enters owner.fetchConfig with itself.
 */
public final class ContinuationA extends ContinuationImpl {
    public int flags;
    public Object result;
    public final GetCurrentUserContinuation owner;

    public ContinuationA(GetCurrentUserContinuation getCurrentUserContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getCurrentUserContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of flags is set; the lower bits keep their value.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchConfig(this);
    }
}
