package ru.evtatia.sdk.two_fa.repository;

import sf.m_2;

/**
 * Continuation object for startAuthSession_0E7RQCE; result and label survive between re-entries.
 */
public final class StartAuthSessionContinuation extends yf.c_2 {
    public final AuthenticatorRepositoryImpl this$0;
    public Object result;
    public int label;

    public StartAuthSessionContinuation(AuthenticatorRepositoryImpl $receiver, wf.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, and the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.startAuthSession_0E7RQCE(null, null, this);
        // Only the COROUTINE_SUSPENDED marker is returned bare; a finished outcome is wrapped in
        // m_2.
        return outcome == xf.a_2.COROUTINE_SUSPENDED ? outcome : new m_2<>(outcome);
    }
}
