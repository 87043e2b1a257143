/*
 * Carries the suspended state of EntryPointInteractorImpl.getContent as a Kotlin coroutine
 * continuation, storing the resume value and re-entering getContent with itself.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntryPointGetContentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EntryPointInteractorImpl interactor;

    public EntryPointGetContentContinuation(EntryPointInteractorImpl entryPointInteractorImpl, Continuation continuation) {
        super(continuation);
        this.interactor = entryPointInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // getContent receives null for its first argument on re-entry; the continuation holds the
        // state.
        return this.interactor.getContent(null, this);
    }
}
