/*
 * Continuation frame for SberPayProcessor.confirm. On resume it records the value, sets the sign
 * bit of state and calls confirm again with null arguments and itself, returning whatever confirm
 * returns. The string, ConfirmationData and savedProcessor slots are never set by invokeSuspend.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import ru.evtatia.sdk.kassa.payments.model.ConfirmationData;

public final class SberPayConfirmContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SberPayProcessor processor;
    public int state;
    public String firstValue;
    public String secondValue;
    public ConfirmationData details;
    public SberPayProcessor savedProcessor;

    public SberPayConfirmContinuation(SberPayProcessor sberPayProcessor, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.processor = sberPayProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object confirm;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        confirm = this.processor.confirm(null, null, this);
        return confirm;
    }
}
