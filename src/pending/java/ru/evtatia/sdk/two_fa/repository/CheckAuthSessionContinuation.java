package ru.evtatia.sdk.two_fa.repository;

import sf.m_2;

/**
 * Continuation object for checkAuthSession_0E7RQCE; it keeps the last result and label between
 * re-entries.
 */
public final class CheckAuthSessionContinuation extends yf.c_2 {
    public final AuthenticatorRepositoryImpl this$0;
    public Object result;
    public int label;

    public CheckAuthSessionContinuation(AuthenticatorRepositoryImpl $receiver, wf.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Set the sign bit of label and keep its low bits so the re-entered call can tell it is
        // being resumed.
        this.label |= Integer.MIN_VALUE;
        // The arguments are passed as null because a resumed call gets its inputs from this
        // continuation.
        Object outcome = this.this$0.checkAuthSession_0E7RQCE(null, null, this);
        // The COROUTINE_SUSPENDED marker passes through unwrapped; any other outcome is wrapped in
        // a new m_2.
        return outcome == xf.a_2.COROUTINE_SUSPENDED ? outcome : new m_2<>(outcome);
    }
}
