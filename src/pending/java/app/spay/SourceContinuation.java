/*
 * Resume state for the source's load call: invokeSuspend stores the result, sets the flags sign
 * bit marking a resumption, and calls load again with itself.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final PaymentSource source;

    public SourceContinuation(PaymentSource source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.source.load(this);
    }
}
