/*
 * Continuation for PaymentStep.execute. On resume it stores the result, sets the sign bit of
 * state, and calls execute again with itself so the method resumes rather than running from the
 * start.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationThree extends ContinuationImpl {

    public final PaymentStep owner;
    public Object result;

    public PaymentStep service;
    public int state;

    public ContinuationThree(PaymentStep owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
