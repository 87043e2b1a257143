/*
 * Keeps the state of a suspended startAuthSession call; invokeSuspend stores the resumed value and
 * re-enters that call, passing this object as continuation.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl;

public final class StartSmsAuthSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SmsConfirmInteractorImpl this$0;
    public Object result;
    public int label;

    public StartSmsAuthSessionContinuation(SmsConfirmInteractorImpl $receiver, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume; the low bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        // The outcome of startAuthSession is returned directly, with no m_2 wrapping.
        return this.this$0.startAuthSession(null, this);
    }
}
