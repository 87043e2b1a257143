/*
 * Continuation for AuthenticatorRepositoryImpl.checkAuthSession_0E7RQCE: each resume stores the
 * incoming value and re-enters that method with this object as its continuation.
 */
package ru.evtatia.sdk.two_fa.repository;

import kotlin.Result;

public final class CheckAuthSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthenticatorRepositoryImpl this$0;
    public Object result;
    public int label;

    public CheckAuthSessionContinuation(AuthenticatorRepositoryImpl $receiver, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label flags this call as a resumption, which is why the
        // arguments passed below can be null.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.checkAuthSession_0E7RQCE(null, null, this);
        // The COROUTINE_SUSPENDED marker passes through unwrapped; any other outcome is wrapped in
        // a new Result.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
