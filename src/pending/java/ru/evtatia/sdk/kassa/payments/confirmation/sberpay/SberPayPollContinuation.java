/*
 * Continuation frame for SberPayProcessor.poll. On resume it stores the value, sets the sign bit
 * of state and calls poll again with a null first argument and itself, returning the result
 * unchanged.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

public final class SberPayPollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SberPayProcessor processor;
    public int state;

    public SberPayPollContinuation(SberPayProcessor sberPayProcessor, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.processor = sberPayProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object poll;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        poll = this.processor.poll(null, this);
        return poll;
    }
}
