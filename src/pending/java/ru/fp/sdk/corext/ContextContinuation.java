/*
 * Keeps the context, saved value, helper and resume result that ContextHelper.process needs
 * between suspensions, and calls process again when resumed.
 */
package ru.fp.sdk.corext;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public jj.c_2 savedValue;
    public Object result;
    public int label;
    public ContextHelper helper;
    public final ContextHelper owner;

    public ContextContinuation(ContextHelper contextHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = contextHelper;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // Setting the sign bit keeps the state number in the low bits of label while marking it as
        // a resume; process is then called with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
