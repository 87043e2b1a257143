/*
 * Continuation for AuthenticatorRepositoryImpl.getAuthContext_gIAlu_s: each resume stores the
 * incoming value and re-enters that method with this object as its continuation.
 */
package ru.evtatia.sdk.two_fa.repository;

import kotlin.Result;

public final class GetAuthContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthenticatorRepositoryImpl this$0;
    public Object result;
    public int label;

    public GetAuthContextContinuation(AuthenticatorRepositoryImpl $receiver, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label flags this call as a resumption, which is why the argument
        // passed below can be null.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.getAuthContext_gIAlu_s(null, this);
        // Only the COROUTINE_SUSPENDED marker is returned bare; a finished outcome is wrapped in
        // Result.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
