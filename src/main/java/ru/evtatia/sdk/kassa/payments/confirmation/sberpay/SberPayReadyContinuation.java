/*
 * Continuation frame for SberPayStatusSource.checkReady: on resume it stores the incoming value,
 * flags its state and calls checkReady again with itself.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

public final class SberPayReadyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SberPayStatusSource source;
    public int state;

    public SberPayReadyContinuation(SberPayStatusSource sberPayStatusSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = sberPayStatusSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object checkReady;
        this.result = obj;
        // Sets the sign bit of state before re-entering checkReady with this frame, while the
        // lower bits keep the saved step.
        this.state |= Integer.MIN_VALUE;
        // Whatever checkReady returns, a value or the suspension marker, is returned unchanged.
        checkReady = this.source.checkReady(null, this);
        return checkReady;
    }
}
