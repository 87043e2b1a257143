/*
 * Holds the resume state of ExecuteUtilKt.execute as a Kotlin coroutine continuation and turns a
 * finished value back into a Result.
 */
package ru.evtatia.sdk.two_fa.exception;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;

public final class ExecuteUtilContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ExceptionResolver resolver;

    public ExecuteUtilContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object outcome = ExecuteUtilKt.execute(null, null, this);
        // The suspension marker passes through unchanged so the caller stays suspended; any other
        // value is wrapped in a new Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
