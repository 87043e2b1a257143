/*
 * Resume state for Composer.run: invokeSuspend stores the resume value, sets the sign bit of label
 * and calls run again with null arguments and this continuation.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderContinuation extends ContinuationImpl {

    public final Composer owner;
    public Object result;
    public int label;

    public OrderContinuation(Composer composer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = composer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, null, this);
    }
}
