/*
 * Carries the suspended state of EmailConfirmInteractorImpl.startAuthSession as a Kotlin coroutine
 * continuation, so a resumed coroutine can re-enter that function with the value it was resumed
 * with.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmailConfirmStartAuthSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EmailConfirmInteractorImpl interactor;

    public EmailConfirmStartAuthSessionContinuation(EmailConfirmInteractorImpl emailConfirmInteractorImpl, Continuation continuation) {
        super(continuation);
        this.interactor = emailConfirmInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // Only the continuation carries state here; the first argument is null on re-entry.
        return this.interactor.startAuthSession(null, this);
    }
}
