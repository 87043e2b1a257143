package ru.evtatia.sdk.two_fa.smsConfirm.impl;

public final class StartSmsAuthSessionContinuation extends yf.c_2 {
    public final SmsConfirmInteractorImpl this$0;
    public Object result;
    public int label;

    public StartSmsAuthSessionContinuation(SmsConfirmInteractorImpl $receiver, wf.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The outcome of startAuthSession is returned directly, with no m_2 wrapping.
        return this.this$0.startAuthSession(null, this);
    }
}
