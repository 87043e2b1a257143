/*
 * A suspend lambda of two arguments: invoke builds a fresh copy through create and runs its body
 * at once with Unit as the resume value. The body sends one action to the captured store and has
 * no suspension point.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Two-argument suspend block that always dispatches SendAnalyticsForScreen for REGISTRATION to the
 * store.
 */
public final class SendAnalyticsForScreenContinuation extends SuspendLambda implements Function2 {
    /**
     * Store captured at creation; create hands it to each new copy.
     */
    public final ru.evtatia.sdk.march.j $store;

    public SendAnalyticsForScreenContinuation(ru.evtatia.sdk.march.j $store, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$store = $store;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new SendAnalyticsForScreenContinuation(this.$store, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        ((SendAnalyticsForScreenContinuation) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(unit);
        // Unit is returned whatever p1 and p2 are, and p1 is never read.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is thrown here, before any action is sent.
        kotlin.ResultKt.throwOnFailure($result);
        // The process type is fixed to REGISTRATION whatever the screen state.
        SmsConfirm.Action.SendAnalyticsForScreen action = new SmsConfirm.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION);
        this.$store.e.r(action);
        return Unit.INSTANCE;
    }
}
