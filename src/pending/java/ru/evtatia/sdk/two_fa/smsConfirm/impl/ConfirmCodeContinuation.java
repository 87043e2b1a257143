/*
 * Continuation for SmsConfirmInteractorImpl.confirmCode: each resume stores the incoming value,
 * flags label and re-enters confirmCode with this object.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl;

public final class ConfirmCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SmsConfirmInteractorImpl this$0;
    public Object result;
    public int label;
    public int I$0;

    public ConfirmCodeContinuation(SmsConfirmInteractorImpl $receiver, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The outcome, including any suspension marker, is returned directly without being wrapped
        // in Result.
        return this.this$0.confirmCode(null, null, 0, this);
    }
}
