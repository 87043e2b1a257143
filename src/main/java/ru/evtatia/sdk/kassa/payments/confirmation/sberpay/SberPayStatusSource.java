package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import spay.sdk.SPaySdkApp;

/**
 * Asks the pay SDK whether it can pay now (checkReady, a suspend function in continuation-passing form over its
 * frame SberPayReadyContinuation): the SDK's answer comes to SberPayReadyCheckHandler, which resumes the call
 * with true only for Ready.
 */
public final class SberPayStatusSource {

    public final Object checkReady(Context context, Continuation completion) {
        SberPayReadyContinuation frame;
        if (completion instanceof SberPayReadyContinuation && (((SberPayReadyContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (SberPayReadyContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SberPayReadyContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                frame.state = 1;
                SafeContinuation answer = new SafeContinuation(IntrinsicsKt.intercepted(frame));
                SPaySdkApp.Companion.getInstance().isReadyForSPaySdk(context, new SberPayReadyCheckHandler(answer));
                Object ready = answer.getOrThrow();
                return ready;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
