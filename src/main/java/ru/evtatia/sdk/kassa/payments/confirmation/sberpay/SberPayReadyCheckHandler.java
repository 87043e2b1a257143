/*
 * A Function1 callback that casts its argument to SdkReadyCheckResult, resumes the continuation
 * given at construction, and returns Unit.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import kotlin.jvm.functions.Function1;

import spay.sdk.api.SdkReadyCheckResult;

/**
 * Resumes the waiting continuation with whether the SberPay SDK reported readiness.
 */
public final class SberPayReadyCheckHandler implements Function1 {
    public final kotlin.coroutines.SafeContinuation resumer;

    public SberPayReadyCheckHandler(kotlin.coroutines.SafeContinuation resultContinuation) {
        this.resumer = resultContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only equality with the Ready singleton gives true, and every other result gives false.
        boolean equals = ((SdkReadyCheckResult) obj).equals(SdkReadyCheckResult.Ready.INSTANCE);
        kotlin.coroutines.SafeContinuation resultContinuation = this.resumer;
        // Resumes the waiting coroutine with the boxed Boolean.
        resultContinuation.resumeWith(Boolean.valueOf(equals));
        return kotlin.Unit.INSTANCE;
    }
}
