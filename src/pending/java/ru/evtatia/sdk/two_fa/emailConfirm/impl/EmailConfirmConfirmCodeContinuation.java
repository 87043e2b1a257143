/*
 * Carries the suspended state of EmailConfirmInteractorImpl.confirmCode as a Kotlin coroutine
 * continuation, keeping the interactor that it resumes into.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmailConfirmConfirmCodeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int savedIndex;
    public final EmailConfirmInteractorImpl interactor;

    public EmailConfirmConfirmCodeContinuation(EmailConfirmInteractorImpl emailConfirmInteractorImpl, Continuation continuation) {
        super(continuation);
        this.interactor = emailConfirmInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // Re-entry passes null and zero for the ordinary parameters and this continuation last,
        // whose label and result tell confirmCode where to continue and with what value.
        return this.interactor.confirmCode(null, null, 0, this);
    }
}
