/*
 * Holds the resume result, state label and a saved owner for a suspended ContinuationOwner
 * routine; on resume it passes itself back to the static ContinuationOwner.execute.
 */
package ru.fp.sdk.corext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ContinuationOwner savedOwner;
    public final ContinuationOwner owner;

    public ResumableContinuation(ContinuationOwner continuationOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContinuationOwner.execute(this.owner, this);
    }
}
