/*
 * Carries the suspended state of PhoneCallInteractorImpl.startAuthSession as a Kotlin coroutine
 * continuation.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneCallStartAuthSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PhoneCallInteractorImpl interactor;

    public PhoneCallStartAuthSessionContinuation(PhoneCallInteractorImpl phoneCallInteractorImpl, Continuation continuation) {
        super(continuation);
        this.interactor = phoneCallInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for the first argument; the label and result stored in this
        // continuation tell startAuthSession where to continue.
        return this.interactor.startAuthSession(null, this);
    }
}
