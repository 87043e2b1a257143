/*
 * Holds the resume state of ExecuteUtilKt.executeWithRetry as a Kotlin coroutine continuation,
 * re-entering that function with itself when the coroutine resumes.
 */
package ru.evtatia.sdk.two_fa.exception;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;

public final class ExecuteWithRetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public ExecuteWithRetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object executeWithRetry = ExecuteUtilKt.executeWithRetry(null, this);
        // Only a value other than the suspension marker is wrapped in a Result; the marker is
        // returned as is so the coroutine stays suspended.
        return executeWithRetry == CoroutineSingletons.COROUTINE_SUSPENDED ? executeWithRetry : new Result<>(executeWithRetry);
    }
}
