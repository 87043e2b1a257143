package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui;

import hg.p_2;

import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;

import sf.b0_2;

import yf.j;

/**
 * Two-argument suspend block that always dispatches SendAnalyticsForScreen for REGISTRATION to the
 * store.
 */
public final class SendAnalyticsForScreenContinuation extends j implements p_2 {
    public final ru.evtatia.sdk.march.j $store;

    public SendAnalyticsForScreenContinuation(ru.evtatia.sdk.march.j $store, wf.c_2 $completion) {
        super(2, $completion);
        this.$store = $store;
    }

    @Override
    public final wf.c_2 create(Object value, wf.c_2 $completion) {
        return new SendAnalyticsForScreenContinuation(this.$store, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        b0_2 unit = b0_2.a;
        ((SendAnalyticsForScreenContinuation) this.create(p1, (wf.c_2) p2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        sf.a_2.f($result);
        // The process type is fixed to REGISTRATION whatever the screen state.
        SmsConfirm.Action.SendAnalyticsForScreen action = new SmsConfirm.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION);
        this.$store.e.r(action);
        return b0_2.a;
    }
}
