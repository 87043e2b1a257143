package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import hg.l_2;

import spay.sdk.api.SdkReadyCheckResult;

/**
 * Resumes the waiting continuation with whether the SberPay SDK reported readiness.
 */
public final class SberPayReadyCheckHandler implements l_2 {
    public final wf.i_2 resumer;

    public SberPayReadyCheckHandler(wf.i_2 resultContinuation) {
        this.resumer = resultContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the Ready result counts as true. Every other result resumes the waiting
        // continuation with false.
        boolean equals = ((SdkReadyCheckResult) obj).equals(SdkReadyCheckResult.Ready.INSTANCE);
        wf.i_2 resultContinuation = this.resumer;
        resultContinuation.resumeWith(Boolean.valueOf(equals));
        return sf.b0_2.a;
    }
}
