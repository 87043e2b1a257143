/*
 * Carries the suspended state of PhoneCallInteractorImpl.confirmCode as a Kotlin coroutine
 * continuation, mirroring the email confirm variant with the phone call interactor.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneCallConfirmCodeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * An int slot this continuation carries besides label and result; this class neither reads nor
     * writes it.
     */
    public int savedIndex;
    public final PhoneCallInteractorImpl interactor;

    public PhoneCallConfirmCodeContinuation(PhoneCallInteractorImpl phoneCallInteractorImpl, Continuation continuation) {
        super(continuation);
        this.interactor = phoneCallInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.interactor.confirmCode(null, null, 0, this);
    }
}
