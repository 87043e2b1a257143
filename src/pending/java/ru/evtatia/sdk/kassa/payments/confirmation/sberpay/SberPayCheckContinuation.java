/*
 * Continuation frame for SberPayStatusSource.checkStatus. On resume it stores the value, sets the
 * sign bit of state and calls checkStatus again with a null first argument and itself, returning
 * its result unchanged.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

public final class SberPayCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SberPayStatusSource source;
    public int state;

    public SberPayCheckContinuation(SberPayStatusSource sberPayStatusSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = sberPayStatusSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object checkStatus;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        checkStatus = this.source.checkStatus(null, this);
        return checkStatus;
    }
}
